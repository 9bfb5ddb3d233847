/*
 * Reads the active network from the app context's ConnectivityManager on every call and caches
 * nothing.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.calvevan.major.base.utils.CommonApp;

/** The device's active network state. */
public final class NetworkState {
    private NetworkState() {
    }

    public static NetworkInfo activeNetwork() {
        ConnectivityManager manager = (ConnectivityManager) CommonApp.getInstance().getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when the service is missing or no network is active; both checks below then return
        // false.
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public static boolean isConnected() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected();
    }

    public static boolean isNetworkAvailable() {
        NetworkInfo info = activeNetwork();
        // A network can be available while not yet connected, so the two checks can differ.
        return info != null && info.isAvailable();
    }
}
