/*
 * Passes each received broadcast to the analytics push helper first. When the intent's action
 * equals one decrypted action string, it then publishes a new ActionEvent through the shared
 * BroadcastHub so other code can react.
 */
package com.calvevan.major.business.systemaction;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import unnamed.ActionEvent;
import unnamed.BroadcastHub;

import static unnamed.StringDecryptor.decrypt;

public class SystemActionReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        // Null intents and null actions are still tracked, but publish nothing.
        if (intent != null && intent.getAction() != null && intent.getAction().equals(decrypt(""))) {
            BroadcastHub.getInstance().send(new ActionEvent());
            decrypt("");
            decrypt("");
        }
    }
}
