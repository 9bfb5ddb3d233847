/*
 * The error code is marked non-null, so implementations of onFailure need no null check.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.xm.wifi.thanosfisherman.wifiutils.wifiConnect.ConnectionErrorCode;

/** The outcome of a WiFi connection attempt, reported by WifiConnectionReceiver. */
public interface WifiConnectCallback {
    void onSuccess();

    void onFailure(@NonNull ConnectionErrorCode errorCode);
}
