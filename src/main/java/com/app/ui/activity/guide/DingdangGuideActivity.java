package com.app.ui.activity.guide;

import android.os.Bundle;
import android.view.View;

import com.app.ui.activity.BaseActivity;
import com.app.ui.activity.main.MainAppActivity;
import com.hlzy.chicken.R;

/**
 * Guide screen shown instead of the splash ad when getInit() is 1; its button opens the main screen.
 */
public class DingdangGuideActivity extends BaseActivity<String> {

    @Override
    protected int getActivitylayout() {
        return R.layout.guide_layout;
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
    }

    @Override
    public void click(View v) {
        if (v.getId() == R.id.guide_go) {
            startMyActivity(MainAppActivity.class);
            finish();
            return;
        }
        super.click(v);
    }
}
