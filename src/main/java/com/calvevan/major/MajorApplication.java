/*
 * Application entry point that runs the app's one-time setup in onCreate, before any activity
 * starts.
 */
package com.calvevan.major;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.calvevan.major.base.utils.CommonApp;
import com.xm.wifi.activity.ShellRoutes;

/** The app's Application: sets up CommonApp, ARouter with its shell routes, and utilcode. */
public class MajorApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // This runs first, so the setup that follows, and the lorvaria CommonApp that reads
        // through this holder, can reach the Application.
        CommonApp.getInstance().init(this);
        ARouter.init(this);
        ShellRoutes.register();
        Utils.init(this);
    }
}
