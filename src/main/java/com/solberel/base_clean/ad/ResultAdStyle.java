/*
 * Binds a native feed ad into the result-page flow layout: each getter looks up a child of
 * mAdContainer by id so the base render can fill in the icon, title, description, button and ad
 * tag. There is no banner image view; media goes through an AdvancedBannerRender placed in the
 * advanced view container, which is also the click target. Once ad data is set, the call-to-action
 * button starts its ripple and the close button hides the container's parent.
 */
package com.solberel.base_clean.ad;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.solberel.base_clean.RippleButtonView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.starbaba.base_clean.R;
import com.xiang.yun.component.views.banner_render.AdvancedBannerRender;
import com.xiang.yun.component.views.style.BaseFeedRender;

import unnamed.NativeAdData;

public class ResultAdStyle extends BaseFeedRender {

    public ResultAdStyle(Context context, ViewGroup adContainer) {
        super(context, adContainer);
    }

    @Override
    public int getAdContainerLayout() {
        return R.layout.include_new_result_page_flow;
    }

    @Override
    public ImageView getIconIV() {
        return mAdContainer.findViewById(R.id.iv_app_icon);
    }

    @Override
    public ImageView getBannerIV() {
        // No separate banner image exists in this layout; banner content is drawn by the render
        // set up in initBannerRender.
        return null;
    }

    @Override
    public TextView getAdTitleTV() {
        return mAdContainer.findViewById(R.id.tvTitle);
    }

    @Override
    public TextView getDesTV() {
        return mAdContainer.findViewById(R.id.tvContent);
    }

    @Override
    public TextView getBtnTV() {
        // The button text lives inside the RippleButtonView, so its inner TextView is returned
        // rather than the ripple view itself.
        return mAdContainer.<RippleButtonView>findViewById(R.id.rbv_click).getTvBtn();
    }

    @Override
    public ImageView getAdTagIV() {
        return mAdContainer.findViewById(R.id.ad_tag);
    }

    @Override
    public ViewGroup getBannerContainer() {
        return mAdContainer.findViewById(R.id.advanced_view_container);
    }

    @Override
    public void initBannerRender() {
        super.initBannerRender();
        // Set after the super call so that this render, bound to the advanced view container, is
        // the one left in place.
        setBannerRender(new AdvancedBannerRender(getBannerContainer()));
    }

    @Override
    public View getCloseBtn() {
        return mAdContainer.findViewById(R.id.iv_close);
    }

    @Override
    public void setNativeDate(NativeAdData<?> dataObject) {
        super.setNativeDate(dataObject);
        // The ripple starts only after the base class has applied the ad data, and the close
        // listener is attached on every data set.
        mAdContainer.<RippleButtonView>findViewById(R.id.rbv_click).playRipple();
        getCloseBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // closing hides the whole parent that hosts this ad
                if (mAdContainer.getParent() != null
                        && mAdContainer.getParent() instanceof ViewGroup) {
                    ((ViewGroup) mAdContainer.getParent()).setVisibility(View.GONE);
                }
                // Reports the click to the Sensors Data analytics SDK after the hide is done.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @NonNull
    @Override
    public View getClickView() {
        return getBannerContainer();
    }
}
