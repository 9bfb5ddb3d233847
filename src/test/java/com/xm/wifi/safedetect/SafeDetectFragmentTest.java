/*
 * Runs SafeDetectFragment inside ARouterShellActivity with a chosen active network. checkWith sets
 * the shadow ConnectivityManager's network, opens the shell on the fragment's route and advances
 * time past the five checks. It then returns each item's status after checking that the status
 * text shows the last one. One test follows the connected Wi-Fi case through the interstitial and
 * reward dialogs to the result layout and its ad. The other checks the disconnected statuses and
 * the back press that clears the static skipBackAd flag.
 */
package com.xm.wifi.safedetect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import com.xm.wifi.R;
import com.xm.wifi.activity.ARouterShellActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.DetectData;

@RunWith(RobolectricTestRunner.class)
public class SafeDetectFragmentTest {
    private ARouterShellActivity shell;
    private SafeDetectFragment fragment;

    private List<String> checkWith(NetworkInfo network) {
        Context app = RuntimeEnvironment.getApplication();
        // The network must be set before the shell is built, because the checks read it once they
        // start.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(network);
        Intent intent = new Intent(app, ARouterShellActivity.class).putExtra(ARouterShellActivity.ROUTE_PATH, "/wifi/SafetyDetectFragment");
        shell = Robolectric.buildActivity(ARouterShellActivity.class, intent).setup().get();
        // The route shows the fragment in the shell's shell_container.
        fragment = (SafeDetectFragment) shell.getSupportFragmentManager().findFragmentById(R.id.shell_container);
        advance(3000); // five checks, 600 ms apart
        List<String> statuses = new ArrayList<>();
        for (DetectData.Item item : fragment.adapter.getItems()) {
            statuses.add(item.status);
        }
        // The status text must show the fifth and last item's status.
        assertEquals(statuses.get(4), fragment.binding.statusText.getText().toString());
        assertEquals(5, fragment.binding.recyclerView.getAdapter().getItemCount());
        return statuses;
    }

    private static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void checksTheWifiThenRunsTheAdsThenShowsTheResult() {
        // A connected, available Wi-Fi network with subtype 0.
        List<String> statuses = checkWith(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertEquals(Arrays.asList("Connected", "Wi-Fi", "Available", "Not roaming", "No proxy"), statuses);
        assertEquals(View.VISIBLE, fragment.binding.slideView.getVisibility());
        assertEquals(View.VISIBLE, fragment.binding.networkView.getVisibility());

        // About 800 ms after the checks end, an interstitial dialog appears. Dismissing it reveals
        // scanLayout, and the reward dialog follows.
        advance(800);
        ShadowDialog.getLatestDialog().dismiss(); // interstitial
        advance(0);
        assertEquals(View.VISIBLE, fragment.binding.scanLayout.getVisibility());
        ShadowDialog.getLatestDialog().dismiss(); // reward
        advance(0);
        // After the reward dialog is dismissed, the scan layout gives way to the result, and a
        // splash ad is placed into adContainer.
        assertEquals(View.GONE, fragment.binding.scanLayout.getVisibility());
        assertEquals(View.VISIBLE, fragment.binding.resultLayout.getVisibility());
        assertEquals(1, fragment.binding.adContainer.getChildCount()); // splash
    }

    @Test
    public void aDisconnectedNetworkGivesOtherStatuses() {
        // A disconnected, unavailable mobile network, which should also hide networkView.
        List<String> statuses = checkWith(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, false, NetworkInfo.State.DISCONNECTED));
        assertEquals(Arrays.asList("Not connected", "Mobile data", "Unavailable", "Not roaming", "No proxy"), statuses);
        assertEquals(View.GONE, fragment.binding.networkView.getVisibility());

        // skipBackAd is static. Back must clear it and finish the shell, so the flag cannot carry
        // over into the next screen.
        SafeDetectFragment.skipBackAd = true;
        shell.onBackPressed();
        assertFalse(SafeDetectFragment.skipBackAd);
        assertTrue(shell.isFinishing());
    }
}
