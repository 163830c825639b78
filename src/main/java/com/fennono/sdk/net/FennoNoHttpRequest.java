package com.fennono.sdk.net;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.calvitia.sdk.context.HostContext;
import com.fennono.sdk.inter.IFennoNoNetCallBack;
import com.fennono.sdk.model.FennoNoRequest;
import com.fennono.sdk.utils.FennoNoSignSpUtils;
import com.google.gson.Gson;

import java.io.IOException;

import kotlin.Pair;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Requests to the licence server: a JSON FennoNoRequest posted to the server's base URL plus a path. The base
 * URL is the setting {@link #URL_SETTING} (a system property); unset, every request fails. Answers come back on
 * the main looper.
 */
public class FennoNoHttpRequest {
    public static final String URL_SETTING = "fennono.licence.url";
    static final String REPORT_PATH = "Bv2/OpenMore/report";
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    public static void request(IFennoNoNetCallBack callBack, String path, String accessKey, String accessSecret, String remark) {
        post(callBack, path, 1, accessKey, remark);
    }

    /** Reports the use of a feature (2 automate, 3 screen record, 4 picture-in-picture); the answer is not read. */
    public static void doReport(int type, String remark) {
        Pair<String, String> credentials = FennoNoSignSpUtils.getCredentials();
        post(null, REPORT_PATH, type, credentials.getFirst(), remark);
    }

    private static void post(IFennoNoNetCallBack callBack, String path, int type, String accessKey, String remark) {
        Handler main = new Handler(Looper.getMainLooper());
        String base = System.getProperty(URL_SETTING);
        if (base == null || base.isEmpty()) {
            if (callBack != null) main.post(() -> callBack.onNetFailure("no licence server set"));
            return;
        }
        FennoNoRequest body = new FennoNoRequest();
        body.setType(type);
        body.setTime(String.valueOf(System.currentTimeMillis() / 1000));
        body.setRemark(remark);
        body.setModel(Build.MODEL);
        body.setAndroid_version(Build.VERSION.RELEASE);
        body.setApp_package(HostContext.getPackageName());
        body.setBundle_id(HostContext.getPackageName());
        body.setAccessKey(accessKey);
        Request request = new Request.Builder()
                .url(base.endsWith("/") ? base + path : base + "/" + path)
                .post(RequestBody.create(new Gson().toJson(body), JSON))
                .build();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (callBack != null) main.post(() -> callBack.onNetFailure(String.valueOf(e.getMessage())));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String text = response.body() == null ? "" : response.body().string();
                boolean ok = response.isSuccessful();
                response.close();
                if (callBack == null) return;
                main.post(() -> {
                    if (ok) callBack.onNetSuccess(text);
                    else callBack.onNetFailure("HTTP " + response.code());
                });
            }
        });
    }
}
