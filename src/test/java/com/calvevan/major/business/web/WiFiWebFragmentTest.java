/*
 * Follows the way the app opens a route. ShellNavigator.navigate starts ARouterShellActivity, and
 * the test takes that intent from the shadow application and builds the activity with it, so the
 * shell shows the fragment for the path. The page's web view must then carry the interface
 * registered under JS_INTERFACE_NAME.
 */
package com.calvevan.major.business.web;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import com.calvevan.major.business.R;
import com.xiang.yun.major.adcore.web.XYSdkWebView;
import com.xm.wifi.activity.ARouterShellActivity;
import com.xm.wifi.web.BaseWebInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ShellNavigator;

@RunWith(RobolectricTestRunner.class)
public class WiFiWebFragmentTest {
    @Test
    public void shownThroughTheShellAddsTheAppsJsInterfaceToItsWebView() {
        Application app = RuntimeEnvironment.getApplication();
        ShellNavigator.navigate("/business/WiFiWebFragment");
        // Robolectric records the started intent instead of launching it, so the activity is built
        // by hand below.
        Intent intent = shadowOf(app).getNextStartedActivity();

        ARouterShellActivity shell = Robolectric.buildActivity(ARouterShellActivity.class, intent).setup().get();

        XYSdkWebView page = shell.findViewById(R.id.sign_fuli_webview);
        WebView webView = page.getWebView();
        // instanceof is false for null too, so a missing interface fails as well as one of the
        // wrong type.
        assertTrue(shadowOf(webView).getJavascriptInterface(XYSdkWebView.JS_INTERFACE_NAME) instanceof BaseWebInterface);
    }
}
