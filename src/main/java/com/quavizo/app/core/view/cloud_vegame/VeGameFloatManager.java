package com.quavizo.app.core.view.cloud_vegame;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavizo.app.core.tool.ScreenUtil;

/**
 * The cloud game's floating ball over the game: its icon and the network delay; dragged, it docks on the
 * nearer side of the screen; a tap is handed to the click listener (the activity opens its menu).
 */
public class VeGameFloatManager {

    public static final int DOCK_LEFT = 1;
    public static final int DOCK_RIGHT = 2;

    public interface OnClick {
        void onMyClick(View v);
    }

    private static VeGameFloatManager instance;

    private final Activity activity;
    private LinearLayout ball;
    private ImageView iconView;
    private TextView delayView;
    private OnClick onClick;
    private int dockSide = DOCK_LEFT;

    private VeGameFloatManager(Activity activity) {
        this.activity = activity;
    }

    public static VeGameFloatManager getInstance(Activity activity) {
        if (instance == null || instance.activity != activity) {
            instance = new VeGameFloatManager(activity);
        }
        return instance;
    }

    /** Builds the ball anew (after a rotation too), in place of the one shown. */
    @SuppressLint("ClickableViewAccessibility")
    public void init() {
        removeBall();
        int size = ScreenUtil.dp2px(activity, 48);
        ball = new LinearLayout(activity);
        ball.setOrientation(LinearLayout.VERTICAL);
        ball.setGravity(Gravity.CENTER);
        ball.setBackgroundColor(0xCC333333);
        iconView = new ImageView(activity);
        ball.addView(iconView, new LinearLayout.LayoutParams(size / 2, size / 2));
        delayView = new TextView(activity);
        delayView.setTextColor(Color.WHITE);
        delayView.setTextSize(9);
        ball.addView(delayView);
        ball.setOnClickListener(v -> {
            if (onClick != null) {
                onClick.onMyClick(v);
            }
        });
        ball.setOnTouchListener(new View.OnTouchListener() {
            private float downX;
            private float downY;
            private boolean moved;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getRawX();
                        downY = event.getRawY();
                        moved = false;
                        return false;
                    case MotionEvent.ACTION_MOVE:
                        moved |= Math.abs(event.getRawX() - downX) + Math.abs(event.getRawY() - downY) > size / 4f;
                        if (moved) {
                            v.setTranslationX(event.getRawX() - downX);
                            v.setTranslationY(event.getRawY() - downY);
                        }
                        return moved;
                    case MotionEvent.ACTION_UP:
                        if (moved) {
                            View parent = (View) v.getParent();
                            dock(event.getRawX() < parent.getWidth() / 2f ? DOCK_LEFT : DOCK_RIGHT);
                            return true;
                        }
                        return false;
                    default:
                        return false;
                }
            }
        });
    }

    private void dock(int side) {
        dockSide = side;
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) ball.getLayoutParams();
        lp.gravity = Gravity.CENTER_VERTICAL | (side == DOCK_LEFT ? Gravity.START : Gravity.END);
        ball.setTranslationX(0);
        ball.setTranslationY(0);
        ball.setLayoutParams(lp);
    }

    public void setIcon(int resId) {
        iconView.setImageResource(resId);
    }

    public void setDelayText(String text) {
        if (delayView != null) {
            delayView.setText(text);
        }
    }

    public void show() {
        if (ball.getParent() == null) {
            int size = ScreenUtil.dp2px(activity, 48);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(size, size,
                    Gravity.CENTER_VERTICAL | (dockSide == DOCK_LEFT ? Gravity.START : Gravity.END));
            ((ViewGroup) activity.findViewById(android.R.id.content)).addView(ball, lp);
        }
        ball.setVisibility(View.VISIBLE);
    }

    public void setOnClickListener(OnClick onClick) {
        this.onClick = onClick;
    }

    /** The side the ball is docked on: 1 left, 2 right. */
    public int getDockSide() {
        return dockSide;
    }

    public void release(Activity activity) {
        if (instance != null && instance.activity == activity) {
            removeBall();
            instance = null;
        }
    }

    private void removeBall() {
        if (ball != null && ball.getParent() != null) {
            ((ViewGroup) ball.getParent()).removeView(ball);
        }
    }
}
