/*
 * Measures elapsed real time from start() and rewrites the bound TextView every 100 ms through a
 * Handler on the main looper. Call bind before start, because tick reads the format and the view.
 * The elapsed milliseconds are formatted as a UTC date, so with the pattern "mm:ss", 65000 ms
 * shows as 01:05.
 */
package util;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Counts the time since start() and shows it in a TextView, in a SimpleDateFormat pattern, every
 * tenth of a second until stop().
 */
public class StopwatchTimer {
    private final Handler handler;
    private SimpleDateFormat format;
    private TextView view;
    private long startedAt;
    /**
     * Negative while running and before any start. stop() sets it to the stop instant, which
     * freezes getElapsedMillis.
     */
    private long stoppedAt = -1;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            view.setText(format.format(new Date(getElapsedMillis())));
            if (stoppedAt < 0) {
                handler.postDelayed(this, 100);
            }
        }
    };

    public StopwatchTimer(Context context) {
        handler = new Handler(context.getMainLooper());
    }

    public void bind(String pattern, TextView view) {
        format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        this.view = view;
    }

    /** Starts again from zero. */
    public void start() {
        // Removing any pending tick first means a restart cannot leave two tick chains posting.
        handler.removeCallbacks(tick);
        startedAt = SystemClock.elapsedRealtime();
        stoppedAt = -1;
        tick.run();
    }

    public void stop() {
        stoppedAt = SystemClock.elapsedRealtime();
        handler.removeCallbacks(tick);
    }

    public long getElapsedMillis() {
        return (stoppedAt < 0 ? SystemClock.elapsedRealtime() : stoppedAt) - startedAt;
    }
}
