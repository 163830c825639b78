package com.quavizo.app.core.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ToastTTest {

    private static void assertShown(String text, Integer color) {
        Toast toast = ShadowToast.getLatestToast();
        TextView view = (TextView) toast.getView();
        assertEquals(text, view.getText().toString());
        if (color != null) {
            assertEquals((int) color, ((GradientDrawable) view.getBackground()).getColor().getDefaultColor());
        }
        assertEquals(Toast.LENGTH_SHORT, toast.getDuration());
    }

    @Test
    public void eachKindOfToastShowsItsTextInItsColour() {
        Context context = RuntimeEnvironment.getApplication();

        ToastT.showError(null, "网络错误");
        assertShown("网络错误", Color.RED);
        assertNotNull(((TextView) ShadowToast.getLatestToast().getView()).getCompoundDrawables()[0]);
        ToastT.showInfo(context, "已复制");
        assertShown("已复制", Color.BLUE);
        ToastT.showSuccessWithAppContext("图片保存成功");
        assertShown("图片保存成功", Color.GREEN);
        ToastT.showWarning(context, "请先登录");
        assertShown("请先登录", Color.RED);
        ToastT.showNormalWithAppContext("已是最新");
        assertShown("已是最新", null);
        assertNull(((TextView) ShadowToast.getLatestToast().getView()).getCompoundDrawables()[0]);

        int shown = ShadowToast.shownToastCount();
        ToastT.showError(context, "");
        assertEquals(shown, ShadowToast.shownToastCount());
    }
}
