// Stand-in for the ad SDK's web view (com.xiang.yun ad SDK, not served): a real WebView in a frame,
// with the JavaScript interfaces it is given added under one name.
package com.xiang.yun.major.adcore.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.WebView;
import android.widget.FrameLayout;

public class XYSdkWebView extends FrameLayout {
    public static final String JS_INTERFACE_NAME = "android";

    private final WebView webView;

    public XYSdkWebView(Context context) {
        super(context);
        webView = new WebView(context);
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public WebView getWebView() {
        return webView;
    }

    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
    public void addJavascriptInterface(Object jsInterface) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(jsInterface, JS_INTERFACE_NAME);
    }
}
