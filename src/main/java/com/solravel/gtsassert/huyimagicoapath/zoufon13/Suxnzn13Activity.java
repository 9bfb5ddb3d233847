package com.solravel.gtsassert.huyimagicoapath.zoufon13;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.component.IActivityLifecycle;

import net.e.recycle.E;

import unnamed.ActivityInitializer;
import unnamed.StringDecryptor;

public class Suxnzn13Activity extends FragmentActivity {
    public final IActivityLifecycle lifecycleDelegate = E.getProxy(StringDecryptor.decrypt(""));

    public Suxnzn13Activity() {
        if (lifecycleDelegate == null) {
            return;
        }
        lifecycleDelegate.setActivity(this);
    }

    @Override
    public Resources getResources() {
        if (lifecycleDelegate == null) {
            return super.getResources();
        }
        return lifecycleDelegate.getResources(super.getResources());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (lifecycleDelegate == null) {
            return;
        }
        lifecycleDelegate.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (lifecycleDelegate == null) {
            return;
        }
        lifecycleDelegate.onAttachedToWindow();
    }

    @Override
    public void onBackPressed() {
        if (lifecycleDelegate == null) {
            return;
        }
        if (lifecycleDelegate.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        ActivityInitializer.init(this);
        super.onCreate(savedInstanceState);
        if (lifecycleDelegate == null) {
            finish();
        } else {
            lifecycleDelegate.onCreate(savedInstanceState);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (lifecycleDelegate == null) {
            return;
        }
        lifecycleDelegate.onDestroy();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (lifecycleDelegate == null) {
            return;
        }
        lifecycleDelegate.onDetachedFromWindow();
    }

    @Override
    public void finish() {
        super.finish();
        if (lifecycleDelegate == null) {
            return;
        }
        lifecycleDelegate.finish();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (lifecycleDelegate == null) {
            return;
        }
        lifecycleDelegate.onNewIntent(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (lifecycleDelegate == null) {
            return;
        }
        lifecycleDelegate.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (lifecycleDelegate == null) {
            return;
        }
        lifecycleDelegate.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        if (lifecycleDelegate == null) {
            return;
        }
        lifecycleDelegate.onRestart();
    }

    @Override
    public void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (lifecycleDelegate == null) {
            return;
        }
        lifecycleDelegate.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (lifecycleDelegate == null) {
            return;
        }
        lifecycleDelegate.onResume();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (lifecycleDelegate == null) {
            return;
        }
        lifecycleDelegate.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (lifecycleDelegate == null) {
            return;
        }
        lifecycleDelegate.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (lifecycleDelegate == null) {
            return;
        }
        lifecycleDelegate.onStop();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (lifecycleDelegate == null) {
            return;
        }
        lifecycleDelegate.onWindowFocusChanged(hasFocus);
    }
}
