/*
 * Hosts a SpeedTestInitView as its whole content and binds the view to the activity's lifecycle.
 */
package com.xm.wifi.speedtest.speedinit;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/** The README's example: nothing in the app hosts the speed test view, so this activity does. */
public class SpeedTestExampleActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SpeedTestInitView view = new SpeedTestInitView(this);
        setContentView(view);
        // Bound only after the view has become the content.
        view.bindLifecycle(this);
    }
}
