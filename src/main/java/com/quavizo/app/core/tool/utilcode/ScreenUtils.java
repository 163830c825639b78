package com.quavizo.app.core.tool.utilcode;

import android.content.Context;

import com.quavizo.app.core.tool.ScreenUtil;

/** Screen width, for the code that reads it under this name. */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return ScreenUtil.getScreenWidth(context);
    }
}
