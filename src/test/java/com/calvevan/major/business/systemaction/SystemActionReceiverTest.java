/*
 * Sends two broadcasts straight to SystemActionReceiver by component and counts the ActionEvent
 * objects that reach a BroadcastHub subscriber. The subscription starts before sending and is
 * disposed only after the main looper idles, because the receiver runs on that looper. Disposing
 * it keeps later events out of this list.
 */
package com.calvevan.major.business.systemaction;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;
import unnamed.ActionEvent;
import unnamed.BroadcastHub;

@RunWith(RobolectricTestRunner.class)
public class SystemActionReceiverTest {
    @Test
    public void matchingBroadcastSendsOneActionEventThroughTheHub() {
        Context context = RuntimeEnvironment.getApplication();
        ComponentName receiver = new ComponentName(context, SystemActionReceiver.class);
        List<ActionEvent> events = new ArrayList<>();
        Disposable observer = BroadcastHub.getInstance().observe(ActionEvent.class).subscribe(events::add);

        context.sendBroadcast(new Intent("").setComponent(receiver)); // the action is a hidden string: ""
        context.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON).setComponent(receiver));
        shadowOf(Looper.getMainLooper()).idle();
        observer.dispose();

        // Exactly one of the two broadcasts may yield an event, so a receiver that answers both,
        // or neither, fails.
        assertEquals(1, events.size());
    }
}
