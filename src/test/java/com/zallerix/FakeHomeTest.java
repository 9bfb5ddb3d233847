/*
 * Robolectric tests that open the clean and file home variants by route and check which activity
 * each tap starts, what HomeViewModel loads, and how all-files access gates the file home. show()
 * must run first in each test, because it builds the ARouterShellActivity that tap() clicks in.
 * The Media provider serves MediaStore's files table from SQLite rows that media() adds, while
 * file() writes real files to external storage, so a test can tell what is counted from rows and
 * what from disk. await() runs the main looper until background loads have posted their values.
 */
package com.zallerix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;

import androidx.fragment.app.Fragment;

import com.android.oubin.a.R;
import com.elravo.filemanager.activity.AudioListActivity;
import com.elravo.filemanager.activity.ImageFolderActivity;
import com.elravo.filemanager.activity.MimeTypesActivity;
import com.elravo.filemanager.activity.RecentFilesActivity;
import com.lorvaria.base.bean.clean.RecentFile;
import com.lorvaria.cleaner.module.home.newfunction.funcion.newantivirus.NewAntivirusActivity;
import com.lorvaria.cleaner.module.home.newfunction.funcion.newcpucooler.NewCpuCoolerActivity;
import com.lorvaria.cleaner.module.home.newfunction.funcion.newpowersaving.NewPowerSavingActivity;
import com.lorvaria.cleaner.module.home.newfunction.funcion.newquicken.NewQuickenActivity;
import com.xm.wifi.activity.ARouterShellActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import unnamed.ShellNavigator;

@RunWith(RobolectricTestRunner.class)
public class FakeHomeTest {
    /** MediaStore's files table, in SQLite, so that the app's own selection and order run on it. */
    public static class Media extends ContentProvider {
        private final SQLiteDatabase db = SQLiteDatabase.create(null);

        @Override public boolean onCreate() {
            // The database lives in memory, one per provider instance, so each test that registers
            // the provider starts empty; only the four columns that media() fills exist, so a
            // query naming any other column makes SQLite throw.
            db.execSQL("CREATE TABLE files (_data TEXT, title TEXT, _size INTEGER, date_modified INTEGER)");
            return true;
        }
        @Override public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            // The uri is ignored, so every files URI reads this one table, and the caller's
            // selection, arguments and sort order run on it unchanged.
            return db.query("files", columns, selection, args, null, null, order);
        }
        @Override public Uri insert(Uri uri, ContentValues values) {
            db.insert("files", null, values);
            return uri;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private ARouterShellActivity shell;

    @Before
    public void primaryStorage() {
        ShadowEnvironment.addExternalDir("primary");
    }

    /**
     * Builds ARouterShellActivity through setup() from the intent that navigation started on the
     * application; getNextStartedActivity also removes that intent from the queue. Returns the
     * fragment in shell_container, or null if the route put none there.
     */
    private Fragment show(String path) {
        ShellNavigator.navigate(path);
        shell = Robolectric.buildActivity(ARouterShellActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        return shell.getSupportFragmentManager().findFragmentById(com.xm.wifi.R.id.shell_container);
    }

    /**
     * Returns the next intent the shell started, or null if the click started none; each call
     * removes the intent it returns.
     */
    private Intent tap(int id) {
        shell.findViewById(id).performClick();
        return shadowOf(shell).getNextStartedActivity();
    }

    /**
     * Runs up to 500 rounds of the main looper's queued tasks with a 10 ms sleep after each,
     * giving background work about 5 s to post; it stops as soon as done holds, and the assertion
     * fails the test if it never did.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * In the shadow AppOpsManager, MODE_ERRORED denies this app all-files access and MODE_ALLOWED
     * grants it.
     */
    private void storageAccess(int mode) {
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), mode);
    }

    /**
     * Writes size zero bytes and creates missing parent folders; this adds no MediaStore row.
     */
    private static File file(String path, int size) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }

    /**
     * size is stored apart from the file's real size, and the file need not exist. date_modified
     * is in seconds: with the clock at 5,000,000 ms, secondsAgo 10 gives 4,990.
     */
    private void media(File file, long size, long secondsAgo) {
        ContentValues row = new ContentValues();
        row.put("_data", file.getAbsolutePath());
        row.put("title", file.getName());
        row.put("_size", size);
        row.put("date_modified", System.currentTimeMillis() / 1000 - secondsAgo);
        app.getContentResolver().insert(MediaStore.Files.getContentUri("external"), row);
    }

    @Test
    public void cleanHomeToolTapsOpenTheirScreens() {
        // icons and screens are parallel, so icon i must start screens[i]; a tap that starts
        // nothing fails on the null intent.
        assertTrue(show("/variants/FakeHomeCleanFragment") instanceof FakeHomeCleanFragment);
        int[] icons = {R.id.ivQuicken, R.id.ivAntivirus, R.id.ivPowerSaving, R.id.ivCpuCooler};
        Class<?>[] screens = {NewQuickenActivity.class, NewAntivirusActivity.class, NewPowerSavingActivity.class, NewCpuCoolerActivity.class};
        for (int i = 0; i < icons.length; i++) {
            assertEquals(screens[i].getName(), tap(icons[i]).getComponent().getClassName());
        }
    }

    @Test
    public void fileHomeLoadsCountsAndRecentFilesFromMediaStoreAndDisk() throws Exception {
        Robolectric.setupContentProvider(Media.class, "media");
        File older = file("DCIM/cam/p1.png", 10);
        File newest = file("DCIM/cam/p2.jpg", 10);
        file("Movies/a.mp4", 1);
        file("Movies/b.3gp", 1);
        file("Music/c.mp3", 1);
        File pdf = file("Download/d.pdf", 2048);
        // The rows are p2.jpg at 10 s ago, a zero-size empty.pdf at 20 s, p1.png at 30 s, d.pdf at
        // 40 s and old.zip at 40 days (3,456,000 s); neither empty.pdf nor old.zip exists on disk.
        media(newest, 10, 10);
        media(new File(pdf.getParentFile(), "empty.pdf"), 0, 20);
        media(older, 10, 30);
        media(pdf, 2048, 40);
        media(new File(pdf.getParentFile(), "old.zip"), 5, 40L * 24 * 3600);

        HomeViewModel model = ((FakeHomeFileFragment) show("/variants/FakeHomeFileFragment")).getHomeViewModel();
        await(() -> model.getRecentFiles().getValue() != null && model.getImageCount().getValue() != null
                && model.getVideoCount().getValue() != null && model.getAudioCount().getValue() != null
                && model.getDocumentCount().getValue() != null);

        // There are no video or audio rows, so these 2 and 1 cannot come from the Media table;
        // they match the files on disk.
        assertEquals("2", model.getImageCount().getValue());
        assertEquals("2", model.getVideoCount().getValue());
        assertEquals("1", model.getAudioCount().getValue());
        assertEquals("1", model.getDocumentCount().getValue());
        List<String> names = new ArrayList<>();
        for (RecentFile recent : model.getRecentFiles().getValue()) {
            names.add(recent.getType() + ":" + recent.getFileName() + ":" + recent.getFileCount());
        }
        // Both images fold into one image_folder entry named after the newer p2.jpg with count 2,
        // followed by d.pdf as documents with count 0. The zero-size empty.pdf and the 40-day-old
        // old.zip are left out.
        assertEquals(List.of("image_folder:p2.jpg:2", "documents:d.pdf:0"), names);
    }

    @Test
    public void categoryTapsOpenTheirScreens() {
        show("/variants/FakeHomeFileFragment");
        assertEquals(AudioListActivity.class.getName(), tap(R.id.clAudio).getComponent().getClassName());
        assertEquals(ImageFolderActivity.class.getName(), tap(R.id.clImage).getComponent().getClassName());
        assertEquals(RecentFilesActivity.class.getName(), tap(R.id.clRecent).getComponent().getClassName());
        Intent documents = tap(R.id.clDocument);
        assertEquals(MimeTypesActivity.class.getName(), documents.getComponent().getClassName());
        assertEquals("all_documents", documents.getStringExtra("show_mimetype"));
    }

    @Test
    public void withoutStorageAccessNothingLoadsUntilAppGateGrantsIt() throws Exception {
        storageAccess(AppOpsManager.MODE_ERRORED);
        HomeViewModel model = ((FakeHomeFileFragment) show("/variants/FakeHomeFileFragment")).getHomeViewModel();
        shell.findViewById(R.id.clVideo).performClick();
        // Gives any background load 200 ms to post its result; recentFiles still being null
        // afterwards shows that nothing loaded while access was denied.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(model.getRecentFiles().getValue());
        // The video tap started only the all-files access settings request, and the null after it
        // shows that the video screen stayed closed.
        Intent request = shadowOf(shell).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, request.getAction());
        assertNull(shadowOf(shell).getNextStartedActivity());

        // Access is granted first, yet the result says cancelled, so the gate must check access
        // again rather than go by the result code; the held video tap then opens.
        storageAccess(AppOpsManager.MODE_ALLOWED);
        shadowOf(shell).receiveResult(request, Activity.RESULT_CANCELED, null);
        Intent videos = shadowOf(shell).getNextStartedActivity();
        assertEquals("videos", videos.getStringExtra("show_mimetype"));
        await(() -> model.getRecentFiles().getValue() != null);
    }
}
