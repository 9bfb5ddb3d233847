/*
 * Runs a scan screen that leads into a chain of ads. In initView it creates the view model and
 * observes its result flag, which swaps the scan layout for the result layout. It also fills the
 * list from the view model's detect data, starts the ad loads and spins two views for a fixed
 * time. The adapter calls back into this fragment through onItemStatus to reveal rows and update
 * the status line, and through startScanAnimation to slide a view in. After the slide, the view
 * model is asked to show the interstitial, whose ad chain ends by posting the result flag.
 */
package com.xm.wifi.safedetect;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.SizeUtils;
import com.xm.wifi.activity.ARouterShellActivity;
import com.xm.wifi.databinding.FragmentSafeDetectBinding;
import com.xm.wifi.fragment.BaseBindingFragment;
import com.xm.wifi.safedetect.data.DetectListAdapter;

import unnamed.NetworkState;
import unnamed.ItemRevealHelper;
import unnamed.ShellNavigator;
import unnamed.StringDecryptor;
import unnamed.UiHandler;

@Route(path = "/wifi/SafetyDetectFragment")
public class SafeDetectFragment extends BaseBindingFragment<FragmentSafeDetectBinding> implements DetectListAdapter.OnDetectItemListener {
    // When set, the next back press skips the back navigation once
    public static boolean skipBackAd = false;
    public SafeDetectViewModel viewModel;
    public DetectListAdapter adapter;

    /**
     * 初始化数据
     */
    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // The source tag is a static field on the shell activity, and onBackPressed later passes
        // this same tag to navigateBack.
        ARouterShellActivity.sourceTag = StringDecryptor.decrypt("");
        ShellNavigator.navigate(StringDecryptor.decrypt(""));
        // This must come before the observer, initRecyclerView and the ad load, because each of
        // them reads viewModel.
        viewModel = vm(this, SafeDetectViewModel.class);
        // Only a true value changes anything, so the scan layout stays up until the ad chain posts
        // its result.
        viewModel.getResultLive().observe(this, this::updateResultVisibility);
        initRecyclerView();
        // The binding's ad container is passed on as the parent that the banner ad attaches to.
        viewModel.loadInterstitialAd(binding.adContainer);
        startRotateAnimations();
    }

    @Override
    public void initListener() {

    }

    @Override
    public boolean onBackPressed() {
        // With the flag clear, a back press also navigates through the shell. With it set, that
        // navigation is skipped and the flag is reset, so only one press is affected.
        if (!skipBackAd) {
            ShellNavigator.navigateBack(ARouterShellActivity.sourceTag, StringDecryptor.decrypt(""));
        } else {
            skipBackAd = false;
        }
        // The result is whatever the base fragment returns, whichever branch ran.
        return super.onBackPressed();
    }

    public final void initRecyclerView() {
        // This fragment is the adapter's listener, so the adapter's row status and scan-start
        // events come back here.
        adapter = new DetectListAdapter(false, this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setNestedScrollingEnabled(false);
        binding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Each row gets 4 dp above and 4 dp below, so two adjacent rows are 8 dp apart.
                outRect.top = SizeUtils.dp2px(4);
                outRect.bottom = SizeUtils.dp2px(4);
            }
        });
        // The adapter shows the list held by the view model's DetectData.
        adapter.setData(viewModel.getDetectData().getList());
    }

    @Override
    public FragmentSafeDetectBinding getBinding(@NonNull LayoutInflater inflater, ViewGroup container) {
        return FragmentSafeDetectBinding.inflate(inflater);
    }

    @Override
    public void onItemStatus(int position, String statusText) {
        LinearLayoutManager manager = (LinearLayoutManager) binding.recyclerView.getLayoutManager();
        // Without a layout manager the method returns early, and the status text is not updated
        // either.
        if (manager == null) {
            return;
        }
        // The helper receives the last fully visible row, the row that reported and the total item
        // count, which it uses to show that row in the list.
        ItemRevealHelper.instance().setPosition(manager.findLastCompletelyVisibleItemPosition()).show(position, binding.recyclerView, adapter.getItems().size());
        binding.statusText.setText(statusText);
    }

    @Override
    public void onScanComplete() {

    }

    private void updateResultVisibility(Boolean showResult) {
        if (showResult) {
            binding.scanLayout.setVisibility(View.GONE);
            binding.resultLayout.setVisibility(View.VISIBLE);
        }
    }

    private void finishAnimation() {
        viewModel.showInterstitialAd();
    }

    @Override
    public void startScanAnimation() {
        ARouterShellActivity.sourceTag = StringDecryptor.decrypt("");
        ShellNavigator.navigate(StringDecryptor.decrypt(""));
        // The view slides from one of its own heights below its place up to its place, with no
        // horizontal movement, over 500 ms.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        translateAnimation.setDuration(500);
        binding.slideView.setVisibility(View.VISIBLE);
        binding.hintView.setVisibility(View.GONE);
        // The network view is hidden only when there is no connection; otherwise its visibility is
        // left as it was.
        if (!NetworkState.isConnected()) {
            binding.networkView.setVisibility(View.GONE);
        }
        binding.slideView.startAnimation(translateAnimation);
        // The 800 ms delay gives the 500 ms slide time to finish before the interstitial is
        // requested, leaving a 300 ms gap.
        UiHandler.postDelayed(() -> finishAnimation(), 800);
    }

    public final void startRotateAnimations() {
        // The ring animates from 0 to 360 while the scan view animates from 0 to -360, so the two
        // turn in opposite directions.
        ObjectAnimator ringAnimator = ObjectAnimator.ofFloat(binding.ringView, StringDecryptor.decrypt(""), 0, 360f);
        ObjectAnimator scanAnimator = ObjectAnimator.ofFloat(binding.scanView, StringDecryptor.decrypt(""), 0, -360f);
        ringAnimator.setDuration(1000);
        scanAnimator.setDuration(1000);
        // A repeat count of 9 gives 10 runs of 1000 ms each, so each animator runs for 10 seconds.
        ringAnimator.setRepeatCount(9);
        scanAnimator.setRepeatCount(9);
        ringAnimator.setInterpolator(new LinearInterpolator());
        scanAnimator.setInterpolator(new LinearInterpolator());
        ringAnimator.setRepeatMode(ObjectAnimator.RESTART);
        scanAnimator.setRepeatMode(ObjectAnimator.RESTART);
        // Only the ring animator has a listener. Both animators share the same duration and repeat
        // count, so its end stops both and hides the overlay.
        ringAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                binding.ringView.clearAnimation();
                ringAnimator.cancel();
                ringAnimator.removeAllListeners();
                scanAnimator.cancel();
                scanAnimator.removeAllListeners();
                binding.scanView.clearAnimation();
                binding.overlayView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        ringAnimator.start();
        scanAnimator.start();
    }
}
