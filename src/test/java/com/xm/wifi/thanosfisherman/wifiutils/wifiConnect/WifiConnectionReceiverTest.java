/*
 * Tests WifiConnectionReceiver on the path for SDK versions below Android 10. The callback records
 * either "success" or the failure code's name into reports. setUp makes the shadow WifiManager
 * report a connected BSSID, and receiverFor builds a receiver that waits for a scan result with a
 * given BSSID. restoreSdk puts back the SDK_INT that the test changed by reflection, so later
 * tests see the real value.
 */
package com.xm.wifi.thanosfisherman.wifiutils.wifiConnect;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import unnamed.WifiConnectCallback;

@RunWith(RobolectricTestRunner.class)
public class WifiConnectionReceiverTest {
    // The action and extra names are hidden strings, which this build gives as "".
    private static final String HIDDEN = "";

    /**
     * Every callback outcome in order. Asserting the whole list also catches extra or repeated
     * reports.
     */
    private final List<String> reports = new ArrayList<>();
    private final WifiConnectCallback callback = new WifiConnectCallback() {
        @Override
        public void onSuccess() {
            reports.add("success");
        }

        @Override
        public void onFailure(ConnectionErrorCode errorCode) {
            reports.add(errorCode.name());
        }
    };
    /**
     * Saved before any test changes SDK_INT, because that field is static and would otherwise stay
     * changed.
     */
    private final int sdk = Build.VERSION.SDK_INT;
    private Context context;
    private WifiManager wifiManager;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = ShadowWifiInfo.newInstance();
        // The BSSID the WifiManager reports as currently connected, which is compared with the
        // scan result's BSSID.
        shadowOf(info).setBSSID("aa:bb:cc:dd:ee:ff");
        shadowOf(wifiManager).setConnectionInfo(info);
    }

    @After
    public void restoreSdk() {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
    }

    private WifiConnectionReceiver receiverFor(String bssid) {
        ScanResult scanResult = new ScanResult();
        scanResult.BSSID = bssid;
        // Supplies the scan result, a password and the ConnectivityManager, as a real connect
        // request would.
        return new WifiConnectionReceiver(callback, wifiManager).withScanResult(scanResult, "password",
                context.getSystemService(android.net.ConnectivityManager.class));
    }

    @Test
    public void beforeAndroid10ReportsSuccessOnlyForTheScanResultsBssid() {
        // Forces API 28 so the receiver takes its path for versions below Android 10.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.P);

        // The scan result's BSSID matches the connected one, so a single success is reported.
        receiverFor("aa:bb:cc:dd:ee:ff").onReceive(context, new Intent(HIDDEN));
        assertEquals(List.of("success"), reports);

        // A different BSSID, a receiver with no scan result, and an intent with another action
        // must each report nothing, so the list still holds one success.
        receiverFor("11:22:33:44:55:66").onReceive(context, new Intent(HIDDEN));
        new WifiConnectionReceiver(callback, wifiManager).onReceive(context, new Intent(HIDDEN));
        receiverFor("aa:bb:cc:dd:ee:ff").onReceive(context, new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION));
        assertEquals(List.of("success"), reports);
    }
}
