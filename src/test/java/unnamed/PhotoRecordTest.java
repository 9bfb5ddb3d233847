/*
 * Checks how PhotoRecord turns its date text into timestamp. The colon-separated form, and the
 * same form with a doubled colon before the seconds, both give the time that the dash form parses
 * to in the JVM's default time zone. Unparsable text or null leaves timestamp at 0.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.text.SimpleDateFormat;

import org.junit.Test;

public class PhotoRecordTest {
    @Test
    public void parsesBothDateFormsAndKeepsZeroOnABadDate() throws Exception {
        long expected = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2021-03-04 05:06:07").getTime();
        assertEquals(expected, (long) new PhotoRecord("a.jpg", "2021:03:04 05:06:07", 10, "24").timestamp);
        assertEquals(expected, (long) new PhotoRecord("b.jpg", "2021:03:04 05:06::07", 10, "24").timestamp);
        assertEquals(0L, (long) new PhotoRecord("c.jpg", "not a date", 10, "24").timestamp);
        assertEquals(0L, (long) new PhotoRecord("d.jpg", null, 10, "24").timestamp);
    }
}
