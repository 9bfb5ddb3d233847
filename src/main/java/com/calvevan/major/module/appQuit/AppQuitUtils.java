/*
 * Measures how long each app activity stays in view and reports it. startPageTimer stores the page
 * name and start time in static fields. endPageTimer later computes the elapsed seconds, resolves
 * the page name again and sends both names with the duration to Tracker through reportEvent, then
 * clears the fields. Because the state is static, only one page is timed at a time and a new start
 * overwrites the previous one. Page names come from the configured list first, then a web page's
 * title, then the activity title, then the class simple name.
 */
package com.calvevan.major.module.appQuit;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.calvevan.major.R;
import com.calvevan.major.module.aboutus.AboutusActivity;
import com.calvevan.major.module.login.LoginActivity;
import com.calvevan.major.module.login.SelectDeviceActivity;
import com.calvevan.major.module.main.MainActivity;
import com.calvevan.major.module.setting.SettingActivity;
import com.xiang.yun.major.adcore.web.XYWebActivity;
import com.xm.wifi.activity.ARouterShellActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ShellNavigator;
import unnamed.Tracker;
import unnamed.PackageResolver;
import unnamed.DebugConfig;

import static unnamed.StringDecryptor.decrypt;

/**
 * 统计页面停留时长并上报
 */
public class AppQuitUtils {

    /**
     * Name recorded at start; while it is empty no timing is open, and reportEvent drops any
     * event.
     */
    public static String currentPageName = "";
    public static long pageStartTime = 0;

    public static String getWebTitle(XYWebActivity activity) {
        String title = "";

        Field field;
        try {
            // getDeclaredField sees only fields declared on the runtime class itself, so a
            // subclass of XYWebActivity fails here and ends at the fallback return.
            field = activity.getClass().getDeclaredField(decrypt(""));
            field.setAccessible(true);
            title = (String) field.get(activity);
            // Up to three fields are tried in turn, each only when the previous one gave an empty
            // title.
            if (TextUtils.isEmpty(title)) {
                field = activity.getClass().getDeclaredField(decrypt(""));
                field.setAccessible(true);
                TextView titleView = (TextView) field.get(activity);
                if (titleView != null) {
                    title = titleView.getText().toString();
                }
            }
            if (TextUtils.isEmpty(title)) {
                field = activity.getClass().getDeclaredField(decrypt(""));
                field.setAccessible(true);
                title = (String) field.get(activity);
            }
            return title;
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Reached only when a field lookup, access or cast threw.
        return decrypt("");
    }

    public static ArrayList<AppClassInfo> pageInfoList = new ArrayList<AppClassInfo>() {
        {
            add(new AppClassInfo(MainActivity.class, decrypt("")));
            add(new AppClassInfo(AboutusActivity.class, decrypt("")));
            add(new AppClassInfo(SettingActivity.class, decrypt("")));
            add(new AppClassInfo(LoginActivity.class, decrypt("")));
            add(new AppClassInfo(SelectDeviceActivity.class, decrypt("")));
        }
    };

    public static String getConfiguredTitle(Activity activity) {
        if (pageInfoList != null) {
            for (AppClassInfo itemPageInfo : pageInfoList) {
                // Entries match by exact class equality, so a subclass of a listed activity gets
                // no configured title; the first match wins.
                if (itemPageInfo.getClassName().equals(activity.getClass())) {
                    return itemPageInfo.getTitle();
                }
            }
        }
        // Returns null, not empty, when nothing matches; callers test with TextUtils.isEmpty.
        return null;
    }

    public static void startPageTimer(Activity activity) {
        if (!isAppActivity(activity)) {
            return;
        }

        if (shouldSkip(activity)) {
            return;
        }

        currentPageName = getPageName(activity);
        pageStartTime = System.currentTimeMillis();
    }

    public static boolean isAppActivity(Activity activity) {
        String packageName = PackageResolver.resolvePackage(activity);
        // An empty resolved package counts as not belonging to the app.
        return !TextUtils.isEmpty(packageName) && packageName.equals(activity.getPackageName());
    }

    public static boolean shouldSkip(Activity activity) {
        // Always false, so the checks in the start and end methods exclude no activity.
        return false;
    }

    public static String getPageName(Activity activity) {
        if (activity == null) {
            return decrypt("");
        }
        //配置列表中的标题优先
        String title = getConfiguredTitle(activity);
        if (!TextUtils.isEmpty(title)) {
            return title;
        }

        if (activity instanceof XYWebActivity) {
            String str = getWebTitle((XYWebActivity) activity);
            if (!TextUtils.isEmpty(str)) {
                return decrypt("") + str;
            }
        }

        String title2 = activity.getTitle() != null ? activity.getTitle().toString() : null;
        // A title equal to the app name counts as no title, so the simple class name is used
        // instead.
        if (TextUtils.isEmpty(title2) || title2.equals(activity.getString(R.string.app_name))) {
            String className = activity.getClass().getSimpleName();
            return className;
        }
        return title2;
    }

    /**
     * 上报页面停留事件
     *
     * @param comName 计时开始时记录的页面名称
     * @param source  计时结束时的页面名称
     * @param dur     时长
     */
    public static void reportEvent(Context activity, String comName, String source, int dur) {
        if (!TextUtils.isEmpty(comName) && !TextUtils.isEmpty(source)) {
            // When the end page name contains a given text, a shell route is opened before the
            // event is built.
            if (source.contains(decrypt(""))) {
                ShellNavigator.navigate(ARouterShellActivity.ROUTE_PATH, decrypt(""));
            }
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(decrypt(""), dur);
                jsonObject.put(decrypt(""), comName);
                jsonObject.put(decrypt(""), source);
                if (DebugConfig.isDebug()) {
                    decrypt("");
                    jsonObject.toString();
                }

                Tracker.getInstance(activity).track(decrypt(""), jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public static void endPageTimer(Activity activity) {
        if (!isAppActivity(activity)) {
            return;
        }

        if (shouldSkip(activity)) {
            return;
        }
        try {
            // Integer division drops the remainder, so 65400 ms gives 65. If startPageTimer never
            // ran, pageStartTime is 0 and the value is large, but currentPageName is empty, so
            // nothing is reported.
            int diff = (int) ((System.currentTimeMillis() - pageStartTime) / 1000);
            // A clock moved back can make the difference negative, so it is clamped to 0.
            if (diff < 0) {
                diff = 0;
            }

            String curPageName = getPageName(activity);
            reportEvent(activity, currentPageName, curPageName, diff);
            // Resetting here means a second end without a new start reports nothing.
            currentPageName = "";
            pageStartTime = 0;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
