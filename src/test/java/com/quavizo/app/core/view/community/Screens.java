package com.quavizo.app.core.view.community;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.quavizo.app.core.data.model.user.UserInfoVo;
import com.quavizo.app.core.view.FragmentHolderActivity;
import com.quavizo.app.model.UserInfoModel;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import me.yokeyword.fragmentation.SupportFragment;

/** Helpers of the community area's screen tests. */
public final class Screens {

    /** Idles the main looper until the condition holds (the requests run on OkHttp's threads). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue("not shown in time", condition.getAsBoolean());
    }

    /** Whether a shown TextView under the view holds the text. */
    public static boolean shows(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The shown TextView under the view that holds the text, or null. */
    public static TextView find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Hosts the fragment as the program does, in FragmentHolderActivity. */
    public static Activity open(SupportFragment fragment) {
        FragmentHolderActivity.startFragmentInActivity(RuntimeEnvironment.getApplication(), fragment);
        Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(FragmentHolderActivity.class, intent).setup().get();
    }

    /** Makes the user the signed-in one (0: nobody). */
    public static void signIn(int uid) {
        UserInfoModel.getInstance().setUserInfo(uid == 0 ? null
                : new Gson().fromJson("{\"uid\":" + uid + ",\"token\":\"t" + uid + "\"}", UserInfoVo.DataBean.class));
    }
}
