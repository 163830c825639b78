package com.quavizo.app.core.tool.utilcode;

import android.content.Context;

import com.quavizo.app.core.tool.ScreenUtil;

/** dp conversion and screen width, for the code that reads them under this name. */
public class SizeUtils {

    public static int dp2px(Context context, float dp) {
        return ScreenUtil.dp2px(context, dp);
    }

    public static int getScreenWidth(Context context) {
        return ScreenUtil.getScreenWidth(context);
    }
}
