package com.fennono.sdk.inter;

/** The raw answer of a licence-server request. */
public interface IFennoNoNetCallBack {
    void onNetSuccess(String json);

    void onNetFailure(String errMsg);
}
