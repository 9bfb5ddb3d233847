/*
 * A FrameLayout that shows a speed test screen and drives it from a SpeedInitViewModel.
 * bindLifecycle must run before anything else: it gets the view model from the owner's store,
 * gives it the ad container and this view as finish listener, links its LiveData to the meters,
 * summary text and progress view, and registers the click listener. The confirm button toggles on
 * its own label. If the label matches a decrypted string, the test is stopped and the progress
 * reset; otherwise the values are cleared and a test is started. When the view model reports
 * finish, onFinish switches the layout to its initial state.
 */
package com.xm.wifi.speedtest.speedinit;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.wifi.R;
import com.xm.wifi.activity.ARouterShellActivity;
import com.xm.wifi.databinding.LayoutSpeedTestInitBinding;

import java.util.Locale;

import unnamed.NetworkState;
import unnamed.ShellNavigator;
import unnamed.SpeedTestListener;
import unnamed.StringDecryptor;

public class SpeedTestInitView extends FrameLayout implements View.OnClickListener, SpeedTestListener {
    /**
     * Inflated with attachToRoot true during field initialization, so every child view exists
     * before any constructor body runs.
     */
    public final LayoutSpeedTestInitBinding binding=LayoutSpeedTestInitBinding.inflate(LayoutInflater.from(getContext()),this,true);
    /**
     * Stays null until bindLifecycle runs, yet onClick and observeViewModel dereference it.
     */
    public SpeedInitViewModel viewModel;

    public SpeedTestInitView(@NonNull Context context) {
        this(context, null);
    }

    public SpeedTestInitView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpeedTestInitView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only the confirm button toggles the test; clicks from any other view still reach the
        // tracking call below.
        if (v == binding.confirmButton) {
            String text = binding.confirmButton.getText().toString();
            // The button's current label is the only record of whether a test is running, so
            // changing its text in setButtonState changes which branch the next click takes.
            boolean matched = StringDecryptor.decrypt("").equals(text);
            if (matched) {
                ShellNavigator.openWith(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                binding.progressView.showInitialState();
                viewModel.stopSpeedTest();
            } else {
                ShellNavigator.openWith(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                resetValues();
                viewModel.startSpeedTest();
            }
            // The same flag restyles the button, so its text, colour and background follow the
            // branch just taken.
            setButtonState(matched);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onFinish() {
        showInitialState();
    }

    public final void setButtonState(boolean highlighted) {
        // 0xFF01A8FF is an ARGB int with a fully opaque alpha byte.
        binding.confirmButton.setTextColor(highlighted ? 0xFF01A8FF : Color.WHITE);
        binding.confirmButton.setText(StringDecryptor.decrypt(highlighted ? "" : ""));
        binding.confirmButton.setBackgroundResource(highlighted ? R.drawable.bg_33000_crn20 : R.drawable.bg_fff_crn20_stroke2);
    }

    public final void bindClickListener() {
        binding.confirmButton.setOnClickListener(this);
    }

    public final void observeViewModel(LifecycleOwner owner) {
        // Each emission is passed straight to its widget, and observers are bound to the owner's
        // lifecycle; calling this twice registers every observer twice.
        viewModel.getSpeedValue().observe(owner, binding.speedMeter::setNumericalValue);
        viewModel.getDownloadSpeedText().observe(owner, binding.downloadMeter::setNumericalValue);
        viewModel.getUploadSpeedText().observe(owner, binding.uploadMeter::setNumericalValue);
        viewModel.getSpeedSummary().observe(owner, binding.speedTextView::setText);
        viewModel.getProgress().observe(owner, binding.progressView::setPercent);
        viewModel.getSpeedUnavailable().observe(owner, this::resetOnTrue);
        viewModel.getAdLoadingLiveData().observe(owner, this::navigateToNext);
    }

    public void bindLifecycle(@NonNull LifecycleOwner owner) {
        // The cast requires the owner to also be a ViewModelStoreOwner, or a ClassCastException is
        // thrown; the same store returns the same view model instance on later calls.
        viewModel = new ViewModelProvider((ViewModelStoreOwner) owner).get(SpeedInitViewModel.class);
        viewModel.initAds(binding.adContainer);
        viewModel.setFinishListener(this);
        observeViewModel(owner);
        // Registered last, so a click can never reach onClick before viewModel is assigned.
        bindClickListener();
    }

    /**
     * The same label comparison as onClick, so callers can read the toggle state without clicking.
     */
    public boolean isConfirmTextMatched() {
        return StringDecryptor.decrypt("").equals(binding.confirmButton.getText().toString());
    }

    private void resetOnTrue(Boolean isUnavailable) {
        // Unboxing a null emission here would throw a NullPointerException.
        if (isUnavailable) {
            resetValues();
        }
    }

    private void navigateToNext(Boolean isAdLoadingEnabled) {
        ARouterShellActivity.title = StringDecryptor.decrypt("");
        ShellNavigator.open(StringDecryptor.decrypt(""));
        setButtonState(true);
    }

    public final void showInitialState() {
        // Connectivity is checked twice to choose which of the two views to reveal; neither is
        // hidden here, so visibility left by earlier calls stays.
        if (NetworkState.isConnected()) {
            binding.adContainer.setVisibility(VISIBLE);
        }
        binding.downloadHtmlText.setVisibility(VISIBLE);
        // Locale.CHINA fixes how the constant 75 is formatted whatever the device locale, and the
        // result is parsed as HTML below.
        String formattedText = String.format(Locale.CHINA, StringDecryptor.decrypt(""), 75);
        binding.downloadHtmlText.setText(Html.fromHtml(formattedText));
        binding.progressView.setVisibility(GONE);
        binding.hintView.setVisibility(GONE);
        binding.confirmButton.setVisibility(GONE);
        binding.bottomView.setVisibility(GONE);
        if (!NetworkState.isConnected()) {
            binding.notConnectedView.setVisibility(VISIBLE);
        }
    }

    public final void resetValues() {
        binding.speedMeter.setNumericalValue(StringDecryptor.decrypt(""));
        binding.downloadMeter.setNumericalValue(StringDecryptor.decrypt(""));
        binding.uploadMeter.setNumericalValue(StringDecryptor.decrypt(""));
        binding.speedTextView.setText(" ");
        // Clears all three meters and the summary and returns the progress view to its start, the
        // same reset used when a test is started or the speed becomes unavailable.
        binding.progressView.showInitialState();
    }
}
