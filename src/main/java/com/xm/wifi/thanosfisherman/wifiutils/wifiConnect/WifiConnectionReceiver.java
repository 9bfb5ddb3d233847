/*
 * A BroadcastReceiver that turns Wi-Fi broadcasts into success or failure calls on a
 * WifiConnectCallback for one target network. withScanResult stores that target and returns this
 * for chaining; the target's BSSID is then used to confirm a connection, and the ScanResult itself
 * is used to retry. When ApiLevelChecker.isSupported is true, only an authentication failure on
 * disconnect is reported. Otherwise connection and supplicant-state broadcasts are both inspected:
 * success is reported once the manager is connected to the target BSSID, and a disconnect without
 * an authentication error triggers a reconnect.
 */
package com.xm.wifi.thanosfisherman.wifiutils.wifiConnect;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.wifi.ScanResult;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import unnamed.ApiLevelChecker;
import unnamed.Logger;
import unnamed.ScanResultWrapper;
import unnamed.StringDecryptor;
import unnamed.StringMatcher;
import unnamed.WifiConnectCallback;
import unnamed.WifiConnectHelper;

public final class WifiConnectionReceiver extends BroadcastReceiver {
    @NonNull
    public final WifiManager wifiManager;
    @NonNull
    public final WifiConnectCallback callback;
    @Nullable
    public ScanResult scanResult;


    public WifiConnectionReceiver(@NonNull WifiConnectCallback callback, @NonNull WifiManager wifiManager) {
        this.callback = callback;
        this.wifiManager = wifiManager;
    }


    @Override
    public void onReceive(Context context, @NonNull Intent intent) {
        // The analytics hook sees every broadcast before any filtering.
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        final String action = intent.getAction();
        Logger.log(StringDecryptor.decrypt("") + action);
        if (ApiLevelChecker.isSupported()) {
            if (StringMatcher.matches(StringDecryptor.decrypt(""), action)) {
                final SupplicantState supl_state = intent.getParcelableExtra(StringDecryptor.decrypt(""));
                // The default of -1 is used when the extra is absent; it is compared against
                // ERROR_AUTHENTICATING below, so an absent extra reports no failure.
                final int supl_error = intent.getIntExtra(StringDecryptor.decrypt(""), -1);

                Logger.log(StringDecryptor.decrypt("") + supl_state);
                Logger.log(StringDecryptor.decrypt("") + supl_error);
                // Both conditions must hold; a disconnect for another reason, or an authentication
                // error in another state, is only logged.
                if (supl_state == SupplicantState.DISCONNECTED && supl_error == WifiManager.ERROR_AUTHENTICATING)
                    callback.onFailure(ConnectionErrorCode.AUTHENTICATION_ERROR_OCCURRED);
            }
        } else {
            if (StringMatcher.matches(StringDecryptor.decrypt(""), action)) {
                // The target BSSID comes from the stored scanResult, so this relies on
                // withScanResult having been called before the broadcast arrives.
                final boolean isConnected = WifiConnectHelper.isConnectedTo(wifiManager, ScanResultWrapper.wrap(scanResult).map(res -> res.BSSID).get());
                if (isConnected)
                    callback.onSuccess();
            } else if (StringMatcher.matches(StringDecryptor.decrypt(""), action)) {
                final SupplicantState supplicantState = intent.getParcelableExtra(StringDecryptor.decrypt(""));
                final int supl_error = intent.getIntExtra(StringDecryptor.decrypt(""), -1);
                // A missing state is treated as a failed connection and handling stops, which also
                // avoids switching on a null enum, which would throw a NullPointerException.
                if (supplicantState == null) {
                    callback.onFailure(ConnectionErrorCode.COULD_NOT_CONNECT);
                    return;
                }
                Logger.log(StringDecryptor.decrypt("") + supplicantState);
                switch (supplicantState) {
                    // Both states share one check, and success is reported only when the manager
                    // is actually on the target BSSID; otherwise the broadcast is ignored.
                    case COMPLETED:
                    case FOUR_WAY_HANDSHAKE:
                        final boolean isConnected = WifiConnectHelper.isConnectedTo(wifiManager, ScanResultWrapper.wrap(scanResult).map(res -> res.BSSID).get());
                        if (isConnected) {
                            callback.onSuccess();
                        }
                        break;
                    case DISCONNECTED:
                        if (supl_error == WifiManager.ERROR_AUTHENTICATING) {
                            Logger.log(StringDecryptor.decrypt(""));
                            callback.onFailure(ConnectionErrorCode.AUTHENTICATION_ERROR_OCCURRED);
                        } else {
                            Logger.log(StringDecryptor.decrypt(""));
                            // Any disconnect without an authentication error retries the same
                            // network instead of reporting failure, so the callback hears nothing
                            // until a later broadcast.
                            WifiConnectHelper.reconnect(wifiManager, scanResult);
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @NonNull
    public WifiConnectionReceiver withScanResult(@NonNull ScanResult scanResult, @NonNull String password, @NonNull ConnectivityManager connectivityManager) {
        // Only the scan result is stored; the same instance is returned so the call can be chained
        // before registering the receiver.
        this.scanResult = scanResult;
        return this;
    }
}
