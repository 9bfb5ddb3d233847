/*
 * Package-change handler run as a task. It requires a non-null intent, the receiver's context and
 * listener, and a non-empty action, and returns early otherwise. It then takes the text after the
 * first colon of the intent's data string as the package name and returns if that is empty.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;

public class IntentTask
        implements Runnable{
    public final PackageChangeReceiver target;
    public final Intent intent;
    public IntentTask(PackageChangeReceiver target, Intent intent) {
        this.target = target;
        this.intent = intent;
    }
    @Override
    public void run()
    {
        // Returns at once if the intent, the receiver's context or its listener is missing.
        if (intent == null || PackageChangeReceiver.getContext(target) == null || PackageChangeReceiver.getListener(target) == null)
        {
            return;
        }
        String action = intent.getAction();
        if (action == null || TextUtils.isEmpty(action))
        {
            return;
        }
        Object obj = null;
        // The action variable is reused to hold the data string.
        action = intent.getDataString();
        // data uri such as "package:xxx.xxx.xx"
        if(action != null){
            // Array[2]{"package", "xx.xx.xx"}
            Object[] result = action.split(":");
            // Splitting "package:com.example.app" gives two parts and keeps "com.example.app"; a
            // string without a colon gives one part, so obj stays null.
            if (result.length >= 2) {
                obj = result[1];
                }

            }


        // obj is only ever null or a split element, so the cast to String succeeds.
        action = (String) obj;
        if (action == null || TextUtils.isEmpty(action))
        {
            return;
        }
    }
}
