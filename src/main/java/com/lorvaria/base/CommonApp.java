package com.lorvaria.base;

import android.app.Application;
import android.content.Context;

/** Holds the app's Application for code that has no context at hand; MajorApplication sets it. */
public final class CommonApp {
    public static final CommonApp instance = new CommonApp();

    private Application application;

    private CommonApp() {
    }

    public void init(Application application) {
        this.application = application;
    }

    public CommonApp app() {
        return this;
    }

    public Application application() {
        return application;
    }

    public Context context() {
        return application;
    }
}
