package cn.iwgang.countdownview;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Locale;

/**
 * Stand-in for the CountdownView library (cn.iwgang:countdownview, not served): a text view that counts the
 * given time down each second as mm:ss (hours added when there are some) and tells its listener at zero.
 * The app calls the library's shrunk names: j(long) starts with the milliseconds left, k() stops.
 */
public class CountdownView extends AppCompatTextView {

    public interface OnCountdownEndListener {
        void onEnd(CountdownView cv);
    }

    private OnCountdownEndListener endListener;
    private long endAt;
    private final Runnable tick = this::tick;

    public CountdownView(Context context) {
        super(context);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCountdownEndListener(OnCountdownEndListener listener) {
        endListener = listener;
    }

    /** start(millis) */
    public void j(long millis) {
        removeCallbacks(tick);
        endAt = SystemClock.uptimeMillis() + millis;
        tick();
    }

    /** stop() */
    public void k() {
        removeCallbacks(tick);
    }

    private void tick() {
        long left = Math.max(0, endAt - SystemClock.uptimeMillis());
        long seconds = (left + 999) / 1000;
        setText(seconds >= 3600
                ? String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
                : String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60));
        if (left == 0) {
            if (endListener != null) {
                endListener.onEnd(this);
            }
        } else {
            postDelayed(tick, Math.min(1000, left - (seconds - 1) * 1000));
        }
    }
}
