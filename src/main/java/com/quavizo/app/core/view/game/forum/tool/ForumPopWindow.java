/*
 * Wraps a PopupWindow that is configured through PopupWindowBuilder. The builder writes its
 * settings into the fields of a private instance, and create() builds the PopupWindow from them.
 * The show methods do nothing until that has happened. The instance registers itself as the
 * popup's dismiss listener, so dismissPopup runs the caller's listener and resets the alpha of any
 * window it dimmed. Width and height are shared with the outside-touch check and are refreshed
 * after showAtLocation lays the popup out.
 */
package com.quavizo.app.core.view.game.forum.tool;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.annotation.RequiresApi;

import com.tsyuleqeq.btgame.R;

/**
 * 弹窗
 */

public class ForumPopWindow implements PopupWindow.OnDismissListener {
    private static final String TAG = "CustomPopWindow";
    private Activity              activity;
    private PopupWindow           popupWindow;
    private Window                window;
    /**
     * This is handed to the popup in applyOptions but replaced there by this instance, so it is
     * actually invoked from dismissPopup.
     */
    private PopupWindow.OnDismissListener dismissListener;   //弹窗关闭事件监听
    /**
     * 0 means no size was set; create() then fills width and height by measuring, and
     * showAtLocation later replaces them with the laid-out size.
     */
    private int                   width;
    private int                   height;
    private View                  contentView;
    private boolean               focusable      = true;
    private boolean               outsideTouchable   = true;
    private View.OnTouchListener touchListener;
    /**
     * Inflated only when no content view was given.
     */
    private int                   layoutId           = -1;// 默认Layoutid
    private int                   animStyle          = -1;// 默认Dialog样式
    private boolean               clippingEnabled    = true;
    private boolean               ignoreCheekPress   = false;
    /**
     * -1 leaves the PopupWindow's own mode unchanged, and the same applies to softInputMode.
     */
    private int                   inputMethodMode    = -1;
    private int                   softInputMode      = -1;
    private boolean               touchable          = true;// 设置PopupWindow是否响应触摸事件
    private  boolean         dimBackground      = false;
    private static final float DEFAULT_DIM_ALPHA  = 0.7f;
    /**
     * 0 (or any value outside 0 to 1) makes create() use DEFAULT_DIM_ALPHA.
     */
    private              float dimAlpha          = 0.0f;
    /**
     * true applies the focusable and outsideTouchable fields; false installs a back-key listener
     * and a touch interceptor of this class instead.
     */
    private boolean customTouchHandling = true;


    /**
     * 处理popupwindowd的属性
     */
    private void applyOptions(PopupWindow popupWindow) {
        // This runs before create() sets its own dismiss listener and interceptor. The dismiss
        // listener set here is always replaced, and the touch interceptor is replaced when
        // customTouchHandling is false.
        popupWindow.setClippingEnabled(clippingEnabled);
        if (ignoreCheekPress) {
            popupWindow.setIgnoreCheekPress();
        }
        if (inputMethodMode != -1) {
            popupWindow.setInputMethodMode(inputMethodMode);
        }
        if (softInputMode != -1) {
            popupWindow.setSoftInputMode(softInputMode);
        }
        if (dismissListener != null) {
            popupWindow.setOnDismissListener(dismissListener);
        }
        if (touchListener != null) {
            popupWindow.setTouchInterceptor(touchListener);

        }
        popupWindow.setTouchable(touchable);
    }


    /**
     * 创建 PopupWindow
     *
     */
    private PopupWindow createPopupWindow() {
        // 设置 contentView
        if (contentView == null) {
            // Either a content view or a valid layoutId must be set before create(), because
            // layoutId -1 cannot be inflated.
            contentView = LayoutInflater.from(activity).inflate(layoutId, null);
        }
        // 获取 Activity
        Activity context = (Activity) contentView.getContext();

        // 获取 Window
        if (context != null && dimBackground) {
            // A dimAlpha of 0.5 is used as it is, while 0, 1 or 1.2 fall back to 0.7. The value
            // becomes the alpha of the whole activity window, and the window is kept so
            // dismissPopup can reset it to 1.
            float alpha = (dimAlpha > 0.0f && dimAlpha < 1.0f) ? dimAlpha : DEFAULT_DIM_ALPHA;
            WindowManager.LayoutParams lp;
            window = context.getWindow();
            lp = window.getAttributes();
            lp.alpha = alpha;
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

            window.setAttributes(lp);
        }
        // A given size is used only when both values are non-zero; otherwise the popup wraps its
        // content.
        if (width != 0 && height != 0) {
            popupWindow = new PopupWindow(contentView, width, height);
        } else {
            popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }


        if (animStyle != -1) {
            popupWindow.setAnimationStyle(animStyle);
        }
        applyOptions(popupWindow);

        if (width == 0 || height == 0) {
            // The measured size gives the outside-touch check below real bounds. For example, a
            // content view measuring 300x200 sets width 300 and height 200.
            popupWindow.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            //如果外面没有设置宽高的情况下,计算宽高并赋值
            width = popupWindow.getContentView().getMeasuredWidth();
            height = popupWindow.getContentView().getMeasuredHeight();
        }

        // 监听 popupwindow 相应事件
        popupWindow.setOnDismissListener(this);
        // 点击外部是否 dismiss
        if (!customTouchHandling) {
            // 使 PopupWindow 可获取焦点。
            popupWindow.setFocusable(true);
            // 点击外部区域时 PopupWindow 不会自动消失。
            popupWindow.setOutsideTouchable(false);
            // 设置空的背景。
            popupWindow.setBackgroundDrawable(null);
            // 确保 PopupWindow 中的内容视图能够获得焦点，以便处理键盘事件。
            popupWindow.getContentView().setFocusable(true);
            // 使内容视图在触摸模式下也能获得焦点。
            popupWindow.getContentView().setFocusableInTouchMode(true);
            // 监听返回键，按下返回键时关闭 PopupWindow。
            popupWindow.getContentView().setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        popupWindow.dismiss();
                        return true;
                    }
                    return false;
                }
            });

            //这里设置触摸监听
            popupWindow.setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Coordinates are relative to the popup content. With width 300, a DOWN at x =
                    // -5 or x = 300 is consumed, so a touch outside neither dismisses the popup
                    // nor reaches anything else.
                    int x = (int) event.getX();
                    int y = (int) event.getY();
                    //按下位置在内容区域之外
                    if ((event.getAction() == MotionEvent.ACTION_DOWN)
                            && ((x < 0) || (x >= width) || (y < 0) ||
                            (y >= height))) {
                        Log.e(TAG, "out side ");

                        Log.e(TAG, "width:" + popupWindow.getWidth() + "height:" + popupWindow.getHeight() + " x:" + x + " y  :" + y);
                        Log.e(TAG, "width:" + width + "height:" + height + " x:" + x + " y  :" + y);
                        return true;
                    } else if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                        Log.e(TAG, "out side ..." );
                        return true;
                    }
                    return false;
                }
            });
        } else {
            popupWindow.setFocusable(focusable);
            // A fully transparent background, set together with the focusable and outsideTouchable
            // fields.
            popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
            popupWindow.setOutsideTouchable(outsideTouchable);
        }

        // Added on every create(), whether or not dimBackground is set.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        // 设置好参数之后再show
        popupWindow.update();
        return popupWindow;

    }


    /**
     * Returns the same object as getPopupWindow.
     */
    public PopupWindow getPopWindow() {

        return popupWindow;
    }

    public int getWidth() {
        return width;
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    /**
     * 判断 popupwindow 是否正在显示
     */
    public boolean isShowing() {
        // Reports false before create().
        if (popupWindow != null) {
            return popupWindow.isShowing();
        }
        return false;
    }

    /**
     * 设置 window 透明度
     */
    public void setWindowAlpha(float alpha) {
        // Also stores the window, so the next dismissPopup resets its alpha to 1.
        window = activity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = alpha;
        window.setAttributes(lp);
    }


    /**
     * Popup window 显示的相对于anchorView的占位置
     *
     * @param anchorView 相对于哪个控件
     */
    public ForumPopWindow showAsDropDown(View anchorView) {
        if (popupWindow != null) {
            popupWindow.showAsDropDown(anchorView);
        }
        return this;
    }

    /**
     * Popup window 显示的相对于anchorView的占位置，正在显示时则关闭并返回 null
     *
     * @param anchorView 相对于哪个控件
     * @param xOff       x轴的偏移量
     * @param yOff       y轴的偏移量
     */
    public ForumPopWindow showAsDropDownOffset(View anchorView, int xOff, int yOff) {
        // Works as a toggle: a call while the popup is showing dismisses it and returns null, so
        // callers must handle a null result.
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
                return null;
            }
            popupWindow.showAsDropDown(anchorView, xOff, yOff);
        }
        return this;
    }

    /**
     * Popup window 显示的相对于anchorView的占位置
     *
     * @param anchorView 相对于哪个控件
     * @param xOff       x轴的偏移量
     * @param yOff       y轴的偏移量
     * @param gravity    对齐位置
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public ForumPopWindow showAsDropDownWithGravity(View anchorView, int xOff, int yOff, int gravity) {
        if (popupWindow != null) {
            popupWindow.showAsDropDown(anchorView, xOff, yOff, gravity);
        }
        return this;
    }

    public ForumPopWindow showAtLocation(View anchorView, int gravity, int x, int y) {
        // A y of 0 is replaced by the anchor's height, so an anchor 120 pixels tall gives y = 120.
        if (y == 0) {
            y = anchorView.getHeight();
        }
        if (popupWindow != null) {
            // Overrides any animation style set through the builder.
            popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
            popupWindow.showAtLocation(anchorView, gravity, x, y);
        }
        // Reads the size after layout and overwrites width and height, which the outside-touch
        // check then uses. contentView must already exist, so create() has to run first.
        contentView.post(new Runnable() {
            @Override
            public void run() {
                width = contentView.getWidth();
                height = contentView.getHeight();

                Log.d(TAG, "\nviewHeight:" + height);
            }
        });
        return this;
    }




    @Override
    public void onDismiss() {
        dismissPopup();
    }

    /**
     * Called both by onDismiss and directly. A direct call while showing only dismisses the
     * popup; the caller's listener then runs once through onDismiss.
     */
    public void dismissPopup() {
        // This covers a direct call while the popup is showing. When the popup's own dismissal
        // comes back through onDismiss, isShowing is false, so the rest of the method runs.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            return;
        }
        // Runs the caller's listener and then resets the alpha of any window dimmed by create() or
        // changed by setWindowAlpha.
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.alpha = 1.0f;
            window.setAttributes(lp);
        }

        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }

    }

    public int getHeight() {
        return height;
    }


    /**
     * private 构造， 必须使用 Builder 来创建实例
     */
    private ForumPopWindow(Activity activity) {
        this.activity = activity;
    }


    public static class PopupWindowBuilder {
        /**
         * The builder holds one instance, so calling create() again rebuilds the PopupWindow on
         * the same object with the current settings.
         */
        private ForumPopWindow popWindow;

        public PopupWindowBuilder(Activity context) {
            popWindow = new ForumPopWindow(context);
        }

        public ForumPopWindow create() {
            popWindow.createPopupWindow();
            return popWindow;
        }

        /**
         * 设置是否有焦点
         *
         * @param focusable true 可以获取 popwindow 内的焦点
         */
        public PopupWindowBuilder setFocusable(boolean focusable) {
            popWindow.focusable = focusable;
            return this;
        }


        /**
         * 必须要设置 contentView
         */
        public PopupWindowBuilder setContentView(View contentView) {
            // setContentView and setLayoutId clear each other, so whichever is called last decides
            // the content.
            popWindow.contentView = contentView;
            popWindow.layoutId = -1;
            return this;
        }

        /**
         * 必须要设置 contentView
         */
        public PopupWindowBuilder setLayoutId(int layoutId) {
            popWindow.layoutId = layoutId;
            popWindow.contentView = null;
            return this;
        }

        /**
         * 设置宽高，可不设置,如果没有设置，默认是contentView 的宽高
         */
        public PopupWindowBuilder size(int width, int height) {
            // Both values must be non-zero to take effect; otherwise create() wraps the content
            // and measures it.
            popWindow.width = width;
            popWindow.height = height;
            return this;
        }

        /**
         * 是否可以点击外部 自动消失
         */
        public PopupWindowBuilder setOutsideTouchable(boolean outsideTouchable) {
            popWindow.outsideTouchable = outsideTouchable;
            return this;
        }

        public PopupWindowBuilder setTouchInterceptor(View.OnTouchListener onTouchListener) {
            popWindow.touchListener = onTouchListener;
            return this;
        }

        /**
         * 设置动画
         */
        public PopupWindowBuilder setAnimationStyle(int animationStyle) {
            popWindow.animStyle = animationStyle;
            return this;
        }


        /**
         * 设置 PopupWindow 是否响应触摸事件
         */
        public PopupWindowBuilder setTouchable(boolean touchable) {
            popWindow.touchable = touchable;
            return this;
        }

        /**
         * 设置背景变暗时的透明度
         *
         * @param dimAlpha 0.0f-1.0f 之外的值使用默认透明度
         */
        public PopupWindowBuilder setDimAlpha(float dimAlpha) {
            popWindow.dimAlpha = dimAlpha;
            return this;
        }

        /**
         * 设置背景是否变暗
         *
         * @param dimBackground true 背景颜色变暗
         */
        public PopupWindowBuilder setDimBackground(boolean dimBackground) {
            popWindow.dimBackground = dimBackground;
            return this;
        }

        /**
         * 是否将弹窗限制在屏幕内显示
         *
         * @param enable true-代表限制
         */
        public PopupWindowBuilder setClippingEnabled(boolean enable) {
            popWindow.clippingEnabled = enable;
            return this;
        }

        public PopupWindowBuilder setIgnoreCheekPress(boolean ignoreCheekPress) {
            popWindow.ignoreCheekPress = ignoreCheekPress;
            return this;
        }

        public PopupWindowBuilder setInputMethodMode(int inputMethodMode) {
            // Passed to PopupWindow.setInputMethodMode in applyOptions; -1 keeps the default.
            popWindow.inputMethodMode = inputMethodMode;
            return this;
        }

        public PopupWindowBuilder setOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {
            popWindow.dismissListener = onDismissListener;
            return this;
        }

        public PopupWindowBuilder setSoftInputMode(int softInputMode) {
            popWindow.softInputMode = softInputMode;
            return this;
        }

        /**
         * 设置触摸处理方式
         *
         * @param customTouchHandling false 时拦截内容区域外的触摸，并由返回键关闭弹窗
         */
        public PopupWindowBuilder setCustomTouchHandling(boolean customTouchHandling) {
            // Only the false case replaces the focusable and outsideTouchable settings with the
            // back-key and interceptor handling.
            popWindow.customTouchHandling = customTouchHandling;
            return  this;
        }


    }
}
