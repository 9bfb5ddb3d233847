/*
 * Eager process-wide singleton that holds the Application passed to init by
 * MajorApplication.onCreate. getApplication and getContext both return that same object.
 */
package com.calvevan.major.base.utils;

import android.app.Application;
import android.content.Context;

/** Holds the app's Application, set from the Application class. */
public class CommonApp {
    private static final CommonApp INSTANCE = new CommonApp();
    private Application application;

    public static CommonApp getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        this.application = application;
    }

    public Application getApplication() {
        return application;
    }

    public Context getContext() {
        return application;
    }

    /**
     * Before init the field is null, so this call throws NullPointerException while the other
     * getters return null.
     */
    public Context getAppContext() {
        return application.getApplicationContext();
    }
}
