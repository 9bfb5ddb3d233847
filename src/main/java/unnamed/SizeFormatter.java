/*
 * Turns a byte count into text by scaling it down by 1024 per unit.
 */
package unnamed;

import java.util.Locale;

/** Formats byte counts for display. */
public final class SizeFormatter {
    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    private SizeFormatter() {
    }

    /** The size and its unit apart, e.g. 1536 gives {"1.5", "KB"}; bytes are whole. */
    public static String[] formatSizeWithUnit(long bytes) {
        double value = bytes;
        int unit = 0;
        // TB is the last step, so 3 * 1024^5 bytes reads as 3072.0 TB.
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        // Locale.US keeps the decimal separator a dot on every device.
        String number = unit == 0 ? String.valueOf(bytes) : String.format(Locale.US, "%.1f", value);
        return new String[]{number, UNITS[unit]};
    }
}
