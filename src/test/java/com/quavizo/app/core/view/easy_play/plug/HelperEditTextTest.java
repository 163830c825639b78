package com.quavizo.app.core.view.easy_play.plug;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HelperEditTextTest {

    @Test
    public void keyboardDeletionsReachTheListenerAsDeleteKeys() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HelperEditText edit = new HelperEditText(activity);
        activity.setContentView(edit);
        List<String> keys = new ArrayList<>();
        edit.setDeleteEventListener((v, keyCode, event) -> keys.add(keyCode + "/" + event.getAction()));
        InputConnection input = edit.onCreateInputConnection(new EditorInfo());

        input.deleteSurroundingText(1, 0);
        // a DEL press (its release follows only when the editor takes the press)
        assertEquals(KeyEvent.KEYCODE_DEL + "/" + KeyEvent.ACTION_DOWN, keys.get(0));

        keys.clear();
        input.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
        assertEquals(List.of(KeyEvent.KEYCODE_A + "/" + KeyEvent.ACTION_DOWN), keys);

        edit.setDeleteEventListener(null);
        keys.clear();
        input.deleteSurroundingText(1, 0);
        assertEquals(List.of(), keys);
    }
}
