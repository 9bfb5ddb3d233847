// Stand-in for a plug-in's activity delegate (the plugin framework is not served): it puts a plain
// placeholder on its activity's screen and leaves back presses to the activity.
package net.e.recycle;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import androidx.lifecycle.component.IActivityLifecycle;

public class PlaceholderActivityLifecycle implements IActivityLifecycle {
    private Activity activity;

    @Override
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public Resources getResources(Resources base) {
        return base;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        TextView placeholder = new TextView(activity);
        placeholder.setText("Plug-in page");
        placeholder.setTextColor(Color.BLACK);
        placeholder.setBackgroundColor(Color.WHITE);
        placeholder.setGravity(Gravity.CENTER);
        activity.setContentView(placeholder);
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onRestart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
    }

    @Override
    public void onAttachedToWindow() {
    }

    @Override
    public void onDetachedFromWindow() {
    }

    @Override
    public void finish() {
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
