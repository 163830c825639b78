package com.quavizo.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A coupon's shape: its background with a half circle cut into the middle of each side, drawn in the
 * semicircle colour.
 */
public class LhhCouponView extends FrameLayout {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LhhCouponView(Context context) {
        this(context, null);
    }

    public LhhCouponView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        paint.setColor(0xFFFFFFFF);
    }

    public void setSemicircleColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = getHeight() / 6f;
        canvas.drawCircle(0, getHeight() / 2f, radius, paint);
        canvas.drawCircle(getWidth(), getHeight() / 2f, radius, paint);
    }
}
