/*
 * Checks the dialog shown after APK files are cleaned. It sums the sizes of its apkFiles into a
 * freed-space message whose number is coloured green and sized apart from the rest, and its done
 * button runs doneClickListener. The sizes come from files made in a TemporaryFolder, which JUnit
 * deletes after the test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ApkCleanFinishDialogTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Makes a file whose length is exactly size bytes by calling setLength, without writing any
     * data.
     */
    private File apk(String name, long size) throws Exception {
        File file = folder.newFile(name);
        try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
            raf.setLength(size);
        }
        return file;
    }

    @Test
    public void showsTheFreedSizeHighlightedAndDoneRunsItsListener() throws Exception {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ApkCleanFinishDialog dialog = new ApkCleanFinishDialog(activity);
        // These are filled before show(), because the text is checked right after it. 1,048,576 +
        // 524,288 = 1,572,864 bytes, which the dialog shows as 1.5 MB.
        dialog.apkFiles = new ArrayList<>(Arrays.asList(
                new ApkFileInfo(apk("a.apk", 1024 * 1024)), new ApkFileInfo(apk("b.apk", 512 * 1024))));
        // A one-element array lets the listener lambda record the click.
        boolean[] done = {false};
        dialog.doneClickListener = v -> done[0] = true;
        dialog.show();

        CharSequence tips = dialog.saveTipsView.getText();
        assertEquals("1.5 MB of space freed", tips.toString());
        Spanned spanned = (Spanned) tips;
        ForegroundColorSpan color = spanned.getSpans(0, tips.length(), ForegroundColorSpan.class)[0];
        // Opaque green 0xFF5FCD64 covers characters 0 to 3, which is just 1.5 and not the unit,
        // and one size span covers the same part.
        assertEquals(0xFF5FCD64, color.getForegroundColor());
        assertEquals(0, spanned.getSpanStart(color));
        assertEquals(3, spanned.getSpanEnd(color));
        assertEquals(1, spanned.getSpans(0, 3, AbsoluteSizeSpan.class).length);

        dialog.doneButton.performClick();
        assertTrue(done[0]);
    }
}
