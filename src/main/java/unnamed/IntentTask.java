package unnamed;

import android.content.Intent;
import android.os.Build;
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
        if (intent == null || PackageChangeReceiver.getContext(target) == null || PackageChangeReceiver.getListener(target) == null)
        {
            if(67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }

            return;
        }
        String action = intent.getAction();
        if (action == null || TextUtils.isEmpty(action))
        {
            if(System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }

            return;
        }
        Object obj = null;
        action = intent.getDataString();
        // data uri such as "package:xxx.xxx.xx"
        if(action != null){
            // Array[2]{"package", "xx.xx.xx"}
            Object[] result = action.split(":");
            if (result.length >= 2) {
                obj = result[1];
                }

            }


        action = (String) obj;
        if (action == null || TextUtils.isEmpty(action))
        {
            if(67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT)
        {
            System.out.println("code to eat roast chicken");
            return;
        }
    }
}
