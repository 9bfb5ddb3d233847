/*
 * Turns speed readings from a SpeedTask into LiveData for the UI. onProgress and onFinish both
 * hand the two byte rates to postSpeed. postSpeed either posts a SpeedInfo and a megabit value, or
 * marks the test finished when both rates are -1. onFinish also notifies the listener given to
 * setListener. showResult posts a formatted result text, or an error toast and text when no result
 * came.
 */
package com.calvevan.major.business.fake;

import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;

import com.blizzard.tool.base.viewmodel.AbstractViewModel;
import com.calvevan.major.base.utils.CommonApp;

import unnamed.SpeedFormatter;
import unnamed.TrafficSplitter;
import unnamed.SpeedInfo;
import unnamed.SpeedTestListener;
import unnamed.SpeedTask;

import static unnamed.StringDecryptor.decrypt;

/**
 * 使用场景: 网络测速的 ViewModel
 */
public class FakeSpeedTestModel extends AbstractViewModel implements SpeedTask.SpeedTaskLoadListener, SpeedTask.SpeedTestCallback {

    /** 测速速度 */
    public final MutableLiveData<String> speedText = new MutableLiveData<>();
    /** 测速速度 */
    public final MutableLiveData<SpeedInfo> speedInfo = new MutableLiveData<>();
    /** 测速速度 */
    public final MutableLiveData<Float> speedMbps = new MutableLiveData<>();
    /** 测速结束 */
    public final MutableLiveData<Boolean> finished = new MutableLiveData<>();
    public SpeedTestListener listener;
    public SpeedTask speedTask;

    @Override
    public void onCleared() {
        stopTest();
        super.onCleared();
    }

    @Override
    public void onProgress(long bytesPerSecond, long bytesPerSecond2) {
        postSpeed(bytesPerSecond, bytesPerSecond2);
    }

    @Override
    public void onFinish(long bytesPerSecond, long bytesPerSecond2) {
        postSpeed(bytesPerSecond, bytesPerSecond2);
        // The listener must be set before the task finishes; it is called only after the final
        // values are posted.
        listener.onFinish();
    }

    @Override
    public void showResult(String cmsgId) {
        if (cmsgId == null) {
            //错误
            Toast.makeText(CommonApp.currentPageName().getContext(), decrypt(""), Toast.LENGTH_SHORT).show();
            speedText.postValue(decrypt(""));
        } else {
            // The result must be a numeric string, since Double.parseDouble throws
            // NumberFormatException otherwise.
            String format = SpeedFormatter.format(Double.parseDouble(cmsgId), 0);
            speedText.postValue(format);
        }
    }

    public final void postSpeed(Long bytesPerSecond, Long bytesPerSecond2) {
        // Both rates at -1 act as the end marker: only finished is posted and no speed values are.
        if (bytesPerSecond == -1 && bytesPerSecond2 == -1) {
            finished.postValue(true);
            return;
        }
        String[] download = TrafficSplitter.split(bytesPerSecond);
        String[] upload = TrafficSplitter.split(bytesPerSecond2);
        // SpeedInfo takes the upload parts first, then the download parts, each being the first
        // two entries of its split.
        SpeedInfo speedInfo = new SpeedInfo(
                upload[0],
                upload[1],
                download[0],
                download[1]
        );
        this.speedInfo.postValue(speedInfo);

        // Only the download rate feeds speedMbps: bytes times 8 gives bits, then two divisions by
        // 1024, so 131072 bytes/s gives 1048576 bits, then 1024, then 1.0.
        long speed = bytesPerSecond * (8);
        double kb = speed / 1024.0;
        double mb = kb / 1024;
        speedMbps.postValue((float) mb);
    }

    /**
     * 设置测速的回调
     *
     * @param listener 回调
     */
    public void setListener(SpeedTestListener listener) {
        this.listener = listener;
    }

    /**
     * 停止测速
     */
    public void stopTest() {
        if (null != speedTask) {
            speedTask.stop();
        }
    }

    @Override
    public void onStart() {
    }
}
