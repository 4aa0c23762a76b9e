/*
 * Hosts CheckListHistoryFragment under a toolbar titled "历史咨询单", with a back button that closes
 * the screen.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities.myself;

import android.view.View;
import android.widget.TextView;

import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.presentation.ui.base.BaseActivity;
import com.dalnenia.capacity_care_user.presentation.ui.fragments.CheckListHistoryFragment;

/**
 * 历史咨询单：内容是 CheckListHistoryFragment
 */
public class CheckListHistoryActivity extends BaseActivity {

    @Override
    protected int initContentView() {
        return R.layout.activity_check_list_history;
    }

    @Override
    protected void init() {
        ((TextView) findViewById(R.id.toolbar_title)).setText("历史咨询单");
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // replace swaps out anything already in check_list_container. commit schedules the
        // transaction and does not run it immediately.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.check_list_container, new CheckListHistoryFragment())
                .commit();
    }
}
