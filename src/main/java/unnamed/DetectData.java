/*
 * Builds the five items of the WiFi safety check in a fixed order: connection, type, access,
 * roaming and proxy. Each item has a title and a rule that maps the current network state to a
 * status string. check runs an item's rule and keeps the resolved text on the item.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.xm.wifi.R;

import java.util.ArrayList;
import java.util.List;
import java.util.function.IntSupplier;

/** The check items of the WiFi safety check; each item's status is read from the device's network state when it is checked. */
public class DetectData {
    public static class Item {
        public final int titleRes;
        private final IntSupplier rule;
        /**
         * Null until check first runs; after that it holds the text of the latest check.
         */
        public String status;

        Item(int titleRes, IntSupplier rule) {
            this.titleRes = titleRes;
            this.rule = rule;
        }

        /** Checks the network now and keeps the status text. */
        public String check(Context context) {
            // The rule returns a string resource id that is resolved through the context on each
            // call, so the status follows the network at that moment.
            status = context.getString(rule.getAsInt());
            return status;
        }
    }

    private final List<Item> list = new ArrayList<>();

    public DetectData() {
        list.add(new Item(R.string.detect_connection, () -> NetworkState.isConnected() ? R.string.status_connected : R.string.status_not_connected));
        list.add(new Item(R.string.detect_type, () -> {
            NetworkInfo info = NetworkState.activeNetwork();
            if (info == null) {
                // With no active network, the item shows status_none rather than a type.
                return R.string.status_none;
            }
            // Any type other than WiFi or mobile shows status_other.
            return info.getType() == ConnectivityManager.TYPE_WIFI ? R.string.status_wifi
                    : info.getType() == ConnectivityManager.TYPE_MOBILE ? R.string.status_mobile : R.string.status_other;
        }));
        list.add(new Item(R.string.detect_access, () -> NetworkState.isNetworkAvailable() ? R.string.status_available : R.string.status_unavailable));
        list.add(new Item(R.string.detect_roaming, () -> {
            NetworkInfo info = NetworkState.activeNetwork();
            // Without an active network, the item reports not roaming.
            return info != null && info.isRoaming() ? R.string.status_roaming : R.string.status_not_roaming;
        }));
        // Reads the JVM's http.proxyHost property; unset or empty means no proxy.
        list.add(new Item(R.string.detect_proxy, () -> TextUtils.isEmpty(System.getProperty("http.proxyHost")) ? R.string.status_no_proxy : R.string.status_proxy));
    }

    /**
     * Returns the list itself, not a copy, so changes made by callers show in it.
     */
    public List<Item> getList() {
        return list;
    }
}
