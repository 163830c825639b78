/*
 * A text view that reports taps on embedded ImageSpans by passing the span's source string to a
 * listener. A touch counts as a tap only if the up point is within 20 pixels of the down point on
 * both axes. The down and up events are consumed here, and every other action goes to the base
 * TextView.
 */
package com.quavizo.app.core.view.game.forum.tool;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 文本框
 */
public class ClickableTextView extends AppCompatTextView {

    // 定义一个接口，用于外部设置点击事件监听器
    public interface OnImageClickListener {
        void onImageClick(String url);
    }

    //定义常量
    private static final int TOUCH_SLOP = 20;//触摸滑动的范围阈值，用于判断是否触发点击事件


    // 定义一个成员变量，用于保存当前的点击事件监听器
    private OnImageClickListener listener;


    // 定义两个成员变量，用于记录按下时的坐标
    private float downX;
    private float downY;



    //................. 构造方法............
    public ClickableTextView(Context context) {
        super(context);
    }

    public ClickableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClickableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * 处理触摸事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // DOWN and UP both return true without calling super, so the base TextView never receives
        // them.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 记录按下位置
                downX = event.getX();
                downY = event.getY();
                //返回true表示消耗该事件
                return true;

            case MotionEvent.ACTION_UP:
                // 获取抬起位置
                float upX = event.getX();
                float upY = event.getY();
                // 判断是否滑动
                if (Math.abs(upX - downX) < TOUCH_SLOP && Math.abs(upY - downY) < TOUCH_SLOP) {
                    // 获取触摸位置的文本偏移量
                    int offset = getOffsetForPosition((int) event.getX(), (int) event.getY());
                    // 获取所有ImageSpan
                    SpannableStringBuilder builder = new SpannableStringBuilder(getText());
                    // The text is copied into a builder so its spans can be queried at the exact
                    // character offset. If several spans cover that offset, only the first is
                    // reported.
                    ImageSpan[] spans = builder.getSpans(offset, offset, ImageSpan.class);
                    // 检查是否点击了ImageSpan
                    if (spans.length > 0) {
                        ImageSpan span = spans[0];
                        // 触发点击事件
                        if (listener != null) {
                            listener.onImageClick(span.getSource());
                        }
                    }
                }
                // 返回true表示已处理事件
                return true;
                // MOVE, CANCEL and other actions fall through to the base TextView.
                default:
                    break;

        }

        // 调用父类方法处理其他事件
        return super.onTouchEvent(event);
    }

    /**
     *设置点击事件监听器
     */
    public void setOnImageClickListener(OnImageClickListener listener) {
        this.listener = listener;
    }



}
