/*
 * Holds the web view that subclasses of the JavaScript bridge call back into.
 */
package com.xm.wifi.web;

import android.webkit.WebView;

import androidx.annotation.Nullable;

/** The app's JavaScript interface, bound to the web view of the page it is added to. */
public class BaseWebInterface {
    /**
     * Subclasses must check it for null before use.
     */
    @Nullable
    protected final WebView webView;

    public BaseWebInterface(@Nullable WebView webView) {
        this.webView = webView;
    }
}
