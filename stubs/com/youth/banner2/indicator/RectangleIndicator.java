package com.youth.banner2.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/**
 * Stand-in for banner 2.x (relocated; not served): one small bar per slide, the current one in the
 * selected colour.
 */
public class RectangleIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int count;
    private int current;
    int normalColor = 0x88FFFFFF;
    int selectedColor = 0xFFFFFFFF;

    public RectangleIndicator(Context context) {
        super(context);
    }

    public void setState(int count, int current) {
        this.count = count;
        this.current = current;
        invalidate();
    }

    public int getCurrent() {
        return current;
    }

    public int normalColorOf() {
        return normalColor;
    }

    public int selectedColorOf() {
        return selectedColor;
    }

    public void setColors(int normalColor, int selectedColor) {
        this.normalColor = normalColor;
        this.selectedColor = selectedColor;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float d = getResources().getDisplayMetrics().density;
        setMeasuredDimension((int) (count * 14 * d), (int) (4 * d));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float d = getResources().getDisplayMetrics().density;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == current ? selectedColor : normalColor);
            canvas.drawRect(i * 14 * d, 0, i * 14 * d + 10 * d, 4 * d, paint);
        }
    }
}
