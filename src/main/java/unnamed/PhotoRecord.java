/*
 * Holds one photo's name, size, extra text and date text, and turns the date text into epoch
 * milliseconds using two colon-separated date patterns.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PhotoRecord {
    public long size = 0;
    public Long timestamp = 0L;
    public String dateText;
    public String name;
    public String extra = "";

    public PhotoRecord(String fileName, String date, long fileSize, String picDepth) {
        this.dateText = date;
        this.name = fileName;
        this.size = fileSize;
        this.extra = picDepth;
        // The second pattern differs only by a doubled colon before the seconds.
        String formats[] = {"yyyy:MM:dd HH:mm:ss","yyyy:MM:dd HH:mm::ss"};
        for (String format : formats) {
            try {
                // SimpleDateFormat uses the default locale and time zone; a null date throws
                // NullPointerException, which is caught, so the timestamp stays 0.
                Date dateFromText = new SimpleDateFormat(format).parse(date);
                if (dateFromText != null)
                    this.timestamp = dateFromText.getTime();
                // Stops at the first pattern that parses; if both throw, the timestamp stays 0.
                return;
            } catch (Exception e) {

            }
        }

    }

    public String getName() {
        return name;

    }
}
