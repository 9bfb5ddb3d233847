/*
 * Dialog shown when install-package cleanup finishes. onCreate inflates the layout, marks the
 * content ready, wires the done button and fills the tips text. updateSaveTips adds up the sizes
 * of apkFiles and shows the total with the number in green and enlarged. Callers must set apkFiles
 * and doneClickListener before the dialog is created, or call updateSaveTips again once the views
 * exist.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.lorvaria.cleaner.R;

import java.util.ArrayList;

/**
 * 安装包文件清理完成的dialog
 */

public class ApkCleanFinishDialog extends BaseDialog {

    /**
     * Stays false until onCreate has found the views, which keeps updateSaveTips from touching a
     * null saveTipsView.
     */
    public boolean contentReady;
    public TextView doneButton;
    public ArrayList<ApkFileInfo> apkFiles;
    public TextView saveTipsView;
    public View.OnClickListener doneClickListener;


    public ApkCleanFinishDialog(Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_manage_apkfile_finish_dialog);
        contentReady = true;

        // find views
        saveTipsView = findViewById(R.id.clean_save_tips);
        doneButton = findViewById(R.id.button_done);
        // The listener is read only once, here, so assigning doneClickListener after onCreate
        // never reaches the button.
        doneButton.setOnClickListener(doneClickListener);


        // init views
        initViews();
        updateSaveTips();

    }

    /**
     * 更新释放空间提示语
     */

    public final void updateSaveTips() {
        // Returns without change when there is no list yet or the layout is not inflated; calling
        // again later repaints the text.
        if (apkFiles == null || !contentReady) {
            return;
        }
        Context appContext = getContext().getApplicationContext();
        long savedSize = 0;
        // An empty list leaves savedSize at 0, and the tips then show a zero size.
        for (ApkFileInfo info : apkFiles) {
            savedSize += info.getSize();
        }

        // Index 0 holds the number text and index 1 holds the unit text, and both fill the format
        // string in that order.
        String[] sizeAndUnit = SizeFormatter.formatSizeWithUnit(savedSize);
        String fullTips = String.format(appContext.getString(R.string.app_manage_apkfile_finish_dialog_clean_size_tips_format), sizeAndUnit[0], sizeAndUnit[1]);
        // Both spans cover the first occurrence of the number text, from start up to start plus
        // its length.
        int start = fullTips.indexOf(sizeAndUnit[0]);
        SpannableString ss = new SpannableString(fullTips);
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#5fcd64")), start, start + sizeAndUnit[0].length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // The true flag sets the size to 48 dip rather than raw pixels.
        ss.setSpan(new AbsoluteSizeSpan(48, true), start, start + sizeAndUnit[0].length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        saveTipsView.setText(ss);
    }

}
