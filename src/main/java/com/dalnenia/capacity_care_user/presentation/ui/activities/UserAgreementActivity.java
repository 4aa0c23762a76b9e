/*
 * Shows the user service agreement from its layout, puts its title in the toolbar and gives a back
 * button that closes the screen.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities;

import android.view.View;
import android.widget.TextView;

import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.presentation.ui.base.BaseActivity;

/**
 * 用户服务协议
 */
public class UserAgreementActivity extends BaseActivity {

    @Override
    protected int initContentView() {
        return R.layout.activity_user_agreement;
    }

    @Override
    protected void init() {
        ((TextView) findViewById(R.id.toolbar_title)).setText("用户服务协议");
        // Back closes only this activity and returns to whichever screen opened it.
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
