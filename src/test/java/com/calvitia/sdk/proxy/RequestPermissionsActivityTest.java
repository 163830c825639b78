package com.calvitia.sdk.proxy;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.calvitia.sdk.server.IRequestPermissionsResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/** The host asks the user for permissions and hands the answer to the requester's callback. */
@RunWith(RobolectricTestRunner.class)
public class RequestPermissionsActivityTest {

    @Test
    public void answerReachesTheRequestersCallback() {
        Application app = RuntimeEnvironment.getApplication();
        List<int[]> answers = new ArrayList<>();
        String[] permissions = {"android.permission.CAMERA", "android.permission.RECORD_AUDIO"};
        RequestPermissionsActivity.startRequest(app, permissions, new IRequestPermissionsResult.Stub() {
            @Override
            public boolean onResult(int requestCode, String[] asked, int[] grantResults) {
                assertArrayEquals(permissions, asked);
                answers.add(grantResults);
                return true;
            }
        });
        Intent started = shadowOf(app).getNextStartedActivity();
        RequestPermissionsActivity activity =
                Robolectric.buildActivity(RequestPermissionsActivity.class, started).create().get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(permissions, request.requestedPermissions);

        int[] grants = {0, -1};
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, grants);
        assertEquals(1, answers.size());
        assertArrayEquals(grants, answers.get(0));
        assertTrue(activity.isFinishing());
    }
}
