/*
 * Two separate helpers over a WifiManager: one compares the current connection's BSSID, and the
 * other finds the saved network that matches a scan result's SSID and switches to it.
 */
package unnamed;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import androidx.annotation.Nullable;

import java.util.List;

/** Connection checks and actions through the platform's WifiManager. */
public final class WifiConnectHelper {
    private WifiConnectHelper() {
    }

    /** True when the device is connected to the access point with this BSSID. */
    public static boolean isConnectedTo(WifiManager wifiManager, @Nullable String bssid) {
        final WifiInfo info = wifiManager.getConnectionInfo();
        // A null bssid or null connection info gives false; case is ignored, so uppercase and
        // lowercase hex digits match.
        return bssid != null && info != null && bssid.equalsIgnoreCase(info.getBSSID());
    }

    /** Enables the saved network of the scan result again and asks the platform to reconnect. */
    public static void reconnect(WifiManager wifiManager, @Nullable ScanResult scanResult) {
        // A null scan result, or a null list of saved networks, ends the call with no action.
        final List<WifiConfiguration> configurations = scanResult == null ? null : wifiManager.getConfiguredNetworks();
        if (configurations == null) {
            return;
        }
        for (WifiConfiguration configuration : configurations) {
            // Saved configurations hold the SSID in double quotes, so Home from a scan must equal
            // "Home" here; the first match wins.
            if (('"' + scanResult.SSID + '"').equals(configuration.SSID)) {
                // Passing true disables the other saved networks, so the reconnect goes to this
                // one.
                wifiManager.enableNetwork(configuration.networkId, true);
                wifiManager.reconnect();
                return;
            }
        }
    }
}
