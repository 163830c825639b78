/*
 * Fetches a control configuration over the network and reports it through IFennoNoCallBack. The
 * request goes to a fixed path with the given package and app names, and the JSON reply is parsed
 * with Gson into FennoNoControl. Both a network failure and a parse exception end in
 * onControlUpdate(false, null).
 */
package com.fennono.sdk;

import android.content.Context;

import com.fennono.sdk.inter.IFennoNoCallBack;
import com.fennono.sdk.inter.IFennoNoNetCallBack;
import com.fennono.sdk.model.FennoNoControl;
import com.fennono.sdk.net.FennoNoHttpRequest;
import com.google.gson.Gson;

public class FennoNoCheck {
    public static void requestOpenMore(Context context, String pakcageName, String appName, IFennoNoCallBack callBack) {
        FennoNoHttpRequest.request(new IFennoNoNetCallBack() {
            @Override
            public void onNetSuccess(String json) {
                try {
                    // Gson returns null for an empty or null reply without throwing, so in that
                    // case the callback sees success with null columns.
                    FennoNoControl columns = new Gson().fromJson(json, FennoNoControl.class);
                    callBack.onControlUpdate(true, columns);
                } catch (Exception e) {
                    callBack.onControlUpdate(false, null);
                }
            }

            @Override
            public void onNetFailure(String errMsg) {
                callBack.onControlUpdate(false, null);
            }
        }, "Bv2/OpenMore/index", pakcageName, appName, null);
    }
}
