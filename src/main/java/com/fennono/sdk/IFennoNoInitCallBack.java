package com.fennono.sdk;

/** GmObject.initSdk's result: success, code (0 started, 1 not authorised, 3 no answer) and a message. */
public interface IFennoNoInitCallBack {
    void initResult(boolean success, int code, String message);
}
