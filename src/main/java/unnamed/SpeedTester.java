/*
 * Builder gathers the listeners and timing, and build hands them to a new tester. start records
 * the clock and both byte counters as the baseline, then schedules sample on the main thread
 * through UiHandler. sample re-posts itself each interval until the timeout, then reports once and
 * stops; stop cancels any pending sample.
 */
package unnamed;

import android.net.TrafficStats;
import android.os.SystemClock;

import java.util.Locale;

/**
 * Measures the device's download and upload speeds from its traffic counters: every interval it
 * reports the bytes per second since the last sample; after the timeout it reports the averages and,
 * as the result, the average download speed in Mbit/s. Counters that the device doesn't keep give
 * (-1, -1) and a null result.
 */
public class SpeedTester {
    public interface ResultListener {
        void onResult(String result);
    }

    public interface Callback {
        void onStart();

        void onProgress(long downloadSpeedBytes, long uploadSpeedBytes);

        void onComplete(long downloadSpeedBytes, long uploadSpeedBytes);
    }

    private final Builder builder;
    /**
     * Kept as one Runnable so that removeCallbacks in stop matches the exact instance postDelayed
     * queued.
     */
    private final Runnable sample = this::sample;
    /**
     * The start values feed the final averages; the last values hold the previous sample for each
     * progress step.
     */
    private long startTime, startRx, startTx, lastTime, lastRx, lastTx;
    private boolean running;

    private SpeedTester(Builder builder) {
        this.builder = builder;
    }

    public void start() {
        // Ends any run in progress, so a repeated start begins a fresh measurement.
        stop();
        running = true;
        startTime = lastTime = SystemClock.elapsedRealtime();
        startRx = lastRx = TrafficStats.getTotalRxBytes();
        startTx = lastTx = TrafficStats.getTotalTxBytes();
        if (builder.callback != null) {
            builder.callback.onStart();
        }
        UiHandler.postDelayed(sample, builder.interval);
    }

    public void stop() {
        running = false;
        UiHandler.removeCallbacks(sample);
    }

    private void sample() {
        if (!running) {
            return;
        }
        long now = SystemClock.elapsedRealtime();
        long rx = TrafficStats.getTotalRxBytes();
        long tx = TrafficStats.getTotalTxBytes();
        // With the defaults, each sample comes at least 1000 ms after the one before. Nine
        // progress reports therefore come first, and the tenth run, at 10000 ms or later,
        // completes.
        boolean done = now - startTime >= builder.timeout;
        if (done) {
            running = false;
            long rxSpeed = perSecond(startRx, rx, now - startTime);
            long txSpeed = perSecond(startTx, tx, now - startTime);
            if (builder.callback != null) {
                builder.callback.onComplete(rxSpeed, txSpeed);
            }
            if (builder.resultListener != null) {
                // Bytes per second times 8 over 1e6 gives Mbit/s, so 1250000 B/s reports "10.00".
                // A -1 from an unsupported counter reports null.
                builder.resultListener.onResult(rxSpeed < 0 ? null : String.format(Locale.US, "%.2f", rxSpeed * 8 / 1e6));
            }
            return;
        }
        if (builder.callback != null) {
            // Progress measures only the gap since the previous sample, not since start.
            builder.callback.onProgress(perSecond(lastRx, rx, now - lastTime), perSecond(lastTx, tx, now - lastTime));
        }
        lastTime = now;
        lastRx = rx;
        lastTx = tx;
        UiHandler.postDelayed(sample, builder.interval);
    }

    /** Bytes per second between two counter readings; -1 when the device has no such counter. */
    private static long perSecond(long from, long to, long millis) {
        if (from == TrafficStats.UNSUPPORTED || to == TrafficStats.UNSUPPORTED) {
            return -1;
        }
        // A zero or negative gap gives 0 instead of dividing by zero, and so does a counter that
        // went backwards. For example, 3000 bytes over 1500 ms gives 2000.
        return millis <= 0 ? 0 : Math.max(to - from, 0) * 1000 / millis;
    }

    public static class Builder {
        private ResultListener resultListener;
        private Callback callback;
        private int interval = 1000;
        private long timeout = 10000L;

        public Builder setResultListener(ResultListener resultListener) {
            this.resultListener = resultListener;
            return this;
        }

        public Builder setCallback(Callback callback) {
            this.callback = callback;
            return this;
        }

        public Builder setInterval(int interval) {
            this.interval = interval;
            return this;
        }

        public Builder setTimeout(long timeout) {
            this.timeout = timeout;
            return this;
        }

        /**
         * The tester keeps this builder itself, so setters called after build still change that
         * tester's timing and listeners.
         */
        public SpeedTester build() {
            return new SpeedTester(this);
        }
    }
}
