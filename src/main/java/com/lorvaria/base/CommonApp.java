/*
 * Singleton that reads the Application from com.calvevan.major.base.utils.CommonApp on every call
 * instead of keeping a copy. It therefore returns null until MajorApplication.onCreate has run
 * init.
 */
package com.lorvaria.base;

import android.app.Application;
import android.content.Context;

/** The app's Application for code that has no context at hand: the one that MajorApplication sets in the app's holder. */
public final class CommonApp {
    public static final CommonApp instance = new CommonApp();

    private CommonApp() {
    }

    public CommonApp app() {
        return this;
    }

    public Application application() {
        return com.calvevan.major.base.utils.CommonApp.getInstance().getApplication();
    }

    public Context context() {
        return application();
    }
}
