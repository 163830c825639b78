package com.fennono.sdk.recorder;

import java.util.Timer;
import java.util.TimerTask;

public abstract class Countdown extends Timer {

    public long initialDelay;
    public long interval;
    public long duration;
    public long lastTick = -1;
    public boolean paused = false;
    public TimerTask tickTask;
    public boolean cancelled = false;
    public boolean started = false;

    public abstract void onTick(long millisLeft);

    public abstract void onFinish();

    public abstract void onStop();

    public Countdown(long duration, long interval) {
        this(duration, interval, 0);
    }

    /**
     * The timer thread is a daemon, so it does not keep the process alive. The first tick comes
     * after the delay, then one every interval ms.
     */
    public Countdown(long duration, long interval, long delay) {
        super("PreciseCountdown", true);

        this.initialDelay = delay;
        this.interval = interval;
        this.duration = duration;
        tickTask = createTickTask(duration);
    }

    public final TimerTask createTickTask(final long ms) {
        return new TimerTask() {
            @Override public void run() {
                long timeLeft;
                // Time left is counted from the scheduled time of the first tick, not from
                // start(). After a pause, the baseline resets and the full duration is reported
                // again.
                if (lastTick < 0 || paused) {
                    // First tick or resuming after pause
                    timeLeft = ms;
                    lastTick = scheduledExecutionTime();
                    paused = false;
                } else {
                    // Subsequent tick after first
                    timeLeft = ms - (scheduledExecutionTime() - lastTick);
                    if(timeLeft <= 0) {
                        cancel();
                        lastTick = -1;
                        // This runs on the timer thread, not the caller's thread.
                        onFinish();
                        return;
                    }
                }
                onTick(timeLeft);
            }
        };
    }

    public void purgeTasks() {
        cancel();
        purge();
    }

    /**
     * A TimerTask can be scheduled only once, and a cancelled Timer rejects new work. Calling
     * start() twice, or after stop(), throws IllegalStateException.
     */
    public void start() {
        started = true;
        scheduleAtFixedRate(tickTask, initialDelay, interval);
    }

    public void stop()  {
        this.onStop();
        cancelled = true;
        tickTask.cancel();
        purgeTasks();
    }
}
