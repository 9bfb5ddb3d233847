package com.solberel.base_clean;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.starbaba.base_clean.R;
import com.xiang.yun.component.views.DoubleClickView;

public class CommonActionBar extends DoubleClickView {
    public ImageView backButton;
    public TextView titleView;
    public ImageView actionItem;
    public TextView menuText;
    public LinearLayout menuContainer;

    public CommonActionBar(Context context) {
        super(context);
    }

    public CommonActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonActionBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public void setBackButtonOnClickListener(View.OnClickListener listener) {
        if (backButton != null) backButton.setOnClickListener(listener);
    }

    public void setActionItemOnClickListener(View.OnClickListener listener) {
        if (actionItem != null) actionItem.setOnClickListener(listener);
    }

    public void setTextColor(int colorResId) {
        titleView.setTextColor(getResources().getColor(colorResId));
    }

    public LinearLayout getMenuContainer() {
        return menuContainer;
    }

    public void setBackButton(ImageView backButton) {
        this.backButton = backButton;
    }

    public TextView getTitle() {
        return titleView;
    }

    public void setTitle(TextView title) {
        this.titleView = title;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        backButton = findViewById(R.id.back_button);
        titleView = findViewById(R.id.title);
        actionItem = findViewById(R.id.action_item);
        menuText = findViewById(R.id.menu_text);
        menuContainer = findViewById(R.id.action_bar_menu_container);
    }

    public void setTitle(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public void setBackButtonImg(int resID) {
        if (backButton != null) {
            backButton.setImageResource(resID);
        }
    }

    public void setActionItemBg(int resId) {
        actionItem.setImageResource(resId);
        actionItem.setVisibility(VISIBLE);
    }
}
