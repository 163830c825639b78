/*
 * Two no-op callbacks for remote input events: each accepts the callback, the keyboard type and,
 * for input events, a package name, and returns without using them.
 */
package fennono.cloudphone;

import androidx.annotation.NonNull;

import com.volcengine.cloudcore.common.mode.KeyboardType;
import com.volcengine.cloudphone.apiservice.LocalInputManager;

public final class RemoteInputCallbacks {

    public static void onInputEvent(LocalInputManager.RemoteInputCallBack callback,
                                    int inputType,
                                    @KeyboardType int keyboard,
                                    @NonNull String packName) {
    }

    /**
     * The keyboard value is not checked against the KeyboardType constants here.
     */
    public static void onKeyboardType(LocalInputManager.RemoteInputCallBack callback, @KeyboardType int keyboard) {
    }
}
