package com.volcengine.cloudphone.apiservice;

/** Stand-in for the Volcengine cloud SDK's local input (the SDK is not rebuilt): the keyboard switch and the remote input listener. */
public class LocalInputManager {

    public interface RemoteInputCallBack {
        void onCommandHide();

        void onCommandShow();

        void onPrepare(String hintText, int inputType);

        void onRemoteKeyBoardEnabled(boolean enable);

        void onTextChange(String text);

        void onTextInputEnableStateChanged(boolean enable);

        void onGetKeyboardTypeResult(int type);

        void onKeyboardTypeChanged(int type, int action, String text);
    }

    private boolean keyboardEnable;
    private RemoteInputCallBack callBack;

    public boolean getKeyboardEnable() {
        return keyboardEnable;
    }

    public void setKeyBoardEnable(boolean enable) {
        keyboardEnable = enable;
    }

    public void setRemoteInputCallBack(RemoteInputCallBack callBack) {
        this.callBack = callBack;
    }
}
