/*
 * Computes screen coordinates for showing a popup beside a clicked view. Both methods read the
 * view's on-screen position, size and top padding, measure the popup, and compare the space below
 * the view with the screen height from ScreenUtil. That choice places the popup's y above or
 * below. The vertical variant keeps x right-aligned to the screen edge, while the horizontal
 * variant overrides x to sit left or right of the view.
 */
package com.quavizo.app.utils;

import android.view.View;

import com.quavizo.app.App;
import com.quavizo.app.core.tool.ScreenUtil;

public class PopupWindowUtils {

    /**
     * POPUPWINDOW 自动定位方式横向展开
     *
     * @param view  点击的view
     * @param popup 要展示的popup
     * @return int[0]为popup的x坐标，int[1]为popup的y坐标
     */
    public static int[] calculatePopupOffset(View view, View popup) {

        int[] popupOffset = new int[2];
        int[] viewLocationInScreen = new int[2];
        view.getLocationOnScreen(viewLocationInScreen);
        int viewHeight = view.getHeight();
        int viewWidth = view.getWidth();
        int btnTopMargin = view.getPaddingTop();
        int btnRightMargin = view.getPaddingLeft();

        int screenHeight = ScreenUtil.getScreenHeight(App.getInstance());
        int screenWidth = ScreenUtil.getScreenWidth(App.getInstance());
        // MeasureSpec 0 means UNSPECIFIED, so the popup reports its unconstrained size before it
        // is laid out.
        popup.measure(0, 0);
        int popupHeight = popup.getMeasuredHeight();
        int popupWidth = popup.getMeasuredWidth();
        // 判断是否要改变 y轴坐标 如果y轴最低方的高度小于popup的高度的话 则显示在上面
        if ((screenHeight - viewLocationInScreen[1] - viewHeight) < popupHeight) {
            // Provisional x, replaced below by the left or right choice.
            popupOffset[0] = screenWidth - popupWidth;
            // Example: screen height 2000, view at y 1800 with height 100 leaves 100 px below, so
            // a 300 px popup goes above at 1800 - 300 + 100 - padding, aligning its bottom with
            // the view's bottom.
            popupOffset[1] = viewLocationInScreen[1] - popupHeight + viewHeight - btnTopMargin;
        } else {
            popupOffset[0] = screenWidth - popupWidth;
            // The height terms cancel, so y is the view's top plus its top padding.
            popupOffset[1] = viewLocationInScreen[1] + viewHeight - viewHeight + btnTopMargin;
        }

        int spaceAtRight = screenWidth - viewLocationInScreen[0] - viewWidth;
        // Goes left unless the space on the right strictly exceeds the popup width; e.g. screen
        // 1080, view at x 800 with width 100 leaves 180, so a 200 px popup goes left.
        boolean goleft = !(spaceAtRight > popupWidth);

        // Both directions add the view's left padding plus 20 dp between the view and the popup.
        int extraMargin = ScreenUtil.dp2px(App.getInstance(), 20);
        if (goleft) {
            //向左弹出
            popupOffset[0] = viewLocationInScreen[0] - popupWidth - btnRightMargin - extraMargin;
        } else {
            //向右弹出
            popupOffset[0] = viewLocationInScreen[0] + viewWidth + btnRightMargin + extraMargin;
        }

        return popupOffset;
    }

    /**
     * POPUPWINDOW 自动定位方式纵向展开
     *
     * @param view  点击的view
     * @param popup 要展示的popup
     * @return int[0]为popup的x坐标，int[1]为popup的y坐标
     */
    public static int[] calculateVerticalPopupOffset(View view, View popup) {

        int[] popupOffset = new int[2];
        int[] viewLocationInScreen = new int[2];
        view.getLocationOnScreen(viewLocationInScreen);
        int viewHeight = view.getHeight();
        int btnTopMargin = view.getPaddingTop();

        int screenHeight = ScreenUtil.getScreenHeight(App.getInstance());
        int screenWidth = ScreenUtil.getScreenWidth(App.getInstance());
        popup.measure(0, 0);
        int popupHeight = popup.getMeasuredHeight();
        int popupWidth = popup.getMeasuredWidth();
        if ((screenHeight - viewLocationInScreen[1] - viewHeight) < popupHeight) {
            // In both branches x stays right-aligned to the screen edge; only y changes.
            popupOffset[0] = screenWidth - popupWidth;
            popupOffset[1] = viewLocationInScreen[1] - popupHeight + viewHeight - btnTopMargin;

        } else {
            popupOffset[0] = screenWidth - popupWidth;
            popupOffset[1] = viewLocationInScreen[1] + viewHeight - viewHeight + btnTopMargin;

        }

        return popupOffset;
    }


}
