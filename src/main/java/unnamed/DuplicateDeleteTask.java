/*
 * Deletes duplicate-file entries from an adapter's list, stores the count, formatted volume,
 * elapsed time and state in static CleanResult fields, and reports them as one JSON event. run
 * sums the sizes of the files it deletes and sends the byte total to StatsReporter2 only when it
 * is positive.
 */
package unnamed;

import android.content.Context;

import com.lorvaria.cleaner.module.home.duplicate.DuplicateViewAdapt;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Deletes the duplicate files of the adapter and records the result of the deletion.
 */
public class DuplicateDeleteTask implements Runnable {
    public final DuplicateViewAdapt adapter;

    public DuplicateDeleteTask(DuplicateViewAdapt adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        long timeMillis = System.currentTimeMillis();
        ArrayList<DuplicateItem> duplicateList = new ArrayList<>();
        ArrayList<DuplicateItem> items = this.adapter.items;
        // Works on a snapshot copy, so changes to adapter.items during deletion don't shift the
        // loop's indices.
        duplicateList.addAll(items);
        long size = 0L;
        int count = 0;
        for (int i = 0; i < duplicateList.size(); i++) {
            // An entry is deleted only when it is unchecked, canDelete is true and it has a path;
            // the cast assumes it is a DuplicateFileItem.
            if (!duplicateList.get(i).checked && duplicateList.get(i).canDelete() && ((DuplicateFileItem) duplicateList.get(i)).getPath() != null) {
                Context context = this.adapter.context;
                CleanResult.deleteFile(context, ((DuplicateFileItem) duplicateList.get(i)).getPath());
                // For example, files of 1000 and 2500 bytes leave size at 3500.
                size += ((DuplicateFileItem) duplicateList.get(i)).getSize();
                count++;
            }
        }
        duplicateList.clear();
        CleanResult.deletedCount = count;
        if (size > 0L) {
            StatsReporter2.report(size);
        }
        CleanResult.deletedVolume = SizeFormatter.format(size) + "";
        CleanResult.deleteTime = System.currentTimeMillis() - timeMillis;
        CleanResult.deleteState = "已完成";
        // Reads back the static fields just set, so the event carries this run's values.
        report(CleanResult.autoSelected, CleanResult.scanPicNumber, CleanResult.deletedCount, CleanResult.deletedVolume, CleanResult.deleteTime, CleanResult.deleteState);
    }

    private void report(boolean autoSelected, int scanPicNumber, int delPicNumber, String delPicVolume, long delPicTime, String delPicState) {
        JSONObject data = new JSONObject();
        try {
            data.put("auto_selected", autoSelected);
            data.put("scan_pic_number", scanPicNumber);
            data.put("del_pic_number", delPicNumber);
            data.put("del_pic_volume", delPicVolume);
            data.put("del_pic_time", delPicTime);
            data.put("del_pic_state", delPicState);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StatisticsFlusher.flush(data);
    }
}
