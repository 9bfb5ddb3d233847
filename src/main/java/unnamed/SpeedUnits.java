/*
 * Divides by 1024 per step, stopping at GB/s.
 */
package unnamed;

/** Splits a speed in bytes per second into its value and unit, such as {"1.5", "MB/s"}. */
public final class SpeedUnits {
    private static final String[] UNITS = {"B/s", "KB/s", "MB/s", "GB/s"};

    private SpeedUnits() {
    }

    public static String[] split(long bytesPerSecond) {
        // Negative input reads as "0" B/s.
        double value = Math.max(bytesPerSecond, 0);
        int unit = 0;
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        // B/s shows whole numbers and larger units show one decimal, so 1536 gives {"1.5",
        // "KB/s"}.
        return new String[]{SpeedFormatter.format(value, unit == 0 ? 0 : 1), UNITS[unit]};
    }
}
