/*
 * Reports deletions typed into the field to an optional key listener. The field wraps the input
 * connection so that every key event sent through it is passed to deleteEventListener before
 * normal handling. Deleting a single character before the cursor through deleteSurroundingText is
 * turned into a DEL down/up pair on that path, so the listener sees it as a key press.
 */
package com.quavizo.app.core.view.easy_play.plug;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import androidx.appcompat.widget.AppCompatEditText;

public class HelperEditText extends AppCompatEditText {
    public HelperEditText(Context context) {
        super(context);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // Wraps whatever connection the base class creates, so all input from the input method
        // goes through MyInputConnection.
        return new MyInputConnection(super.onCreateInputConnection(outAttrs), true);
    }

    public void setDeleteEventListener(View.OnKeyListener deleteEventListener) {
        this.deleteEventListener = deleteEventListener;
    }

    /**
     * May be null or replaced at any time; it is read each time a key event is sent.
     */
    private View.OnKeyListener deleteEventListener;

    private class MyInputConnection extends InputConnectionWrapper {

        public MyInputConnection(InputConnection target, boolean mutable) {
            super(target, mutable);
        }

        @Override
        public boolean deleteSurroundingText(int beforeLength, int afterLength) {
            // report these deletions as a DEL key press so the listener sees them
            if (beforeLength == 1 && afterLength == 0) {
                // Down then up, as with one press. The up event is sent only if the down event
                // returned true. Only a single character before the cursor becomes a DEL.
                return sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent
                        .KEYCODE_DEL)) && sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent
                        .KEYCODE_DEL));
            }

            // Other deletions, such as (2, 0) or (0, 1), pass through without the listener being
            // told.
            return super.deleteSurroundingText(beforeLength, afterLength);
        }

        @Override
        public boolean sendKeyEvent(KeyEvent event) {
            if (null != deleteEventListener) {
                // The listener's return value is ignored and the event is always forwarded, so the
                // listener observes the key but cannot consume it.
                deleteEventListener.onKey(HelperEditText.this, event.getKeyCode(), event);
            }
            return super.sendKeyEvent(event);
        }
    }

    public HelperEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HelperEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
