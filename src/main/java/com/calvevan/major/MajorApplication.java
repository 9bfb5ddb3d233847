package com.calvevan.major;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;

/** The app's Application: the start of every job. */
public class MajorApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        ARouter.init(this);
        com.lorvaria.base.CommonApp.instance.init(this);
    }
}
