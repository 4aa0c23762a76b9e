/*
 * Shows a user's videos, passed in through the intent, in a single-column list with a back button
 * in the title bar. init reads the list from the videoBeans extra, gives it to MyVideoAdapter and
 * sets up the list. No request is made, so the list shows exactly what the caller put in the
 * intent. The title bar's left button, bound through the view binder, closes the activity.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities.sns;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.domain.entity.sns.ModelUserBean;
import com.dalnenia.capacity_care_user.presentation.ui.adapter.sns.MyVideoAdapter;
import com.dalnenia.capacity_care_user.presentation.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class MyVideoActivity extends BaseActivity {
    @Bind(R.id.titlebar_left)
    ImageView titlebarLeft;
    @Bind(R.id.titlebar_title)
    TextView titlebarTitle;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.img_right1)
    ImageView imgRight1;
    @Bind(R.id.img_right2)
    ImageView imgRight2;
    @Bind(R.id.title_line)
    TextView titleLine;
    @Bind(R.id.title_bar)
    LinearLayout titleBar;
    @Bind(R.id.rl_rt)
    RecyclerView rlRt;
    MyVideoAdapter myPicAdapter;
    /**
     * Replaced in init by the list read from the videoBeans extra.
     */
    private List<ModelUserBean.VideoBean> photoBeans = new ArrayList<>();

    @Override
    protected int initContentView() {
        // Uses the same activity_my_pic layout as the photo screen; only the adapter and item
        // layout differ.
        return R.layout.activity_my_pic;
    }

    @Override
    public void init() {
        titlebarTitle.setText("视频");
        // Unchecked cast: the videoBeans extra must hold a serializable list of VideoBean.
        photoBeans = (List<ModelUserBean.VideoBean>) getIntent().getSerializableExtra("videoBeans");
        myPicAdapter = new MyVideoAdapter(R.layout.item_video, photoBeans);
        rlRt.setAdapter(myPicAdapter);
        rlRt.setHasFixedSize(true);
        // One span makes the staggered grid lay videos out as a single vertical column.
        rlRt.setLayoutManager(new StaggeredGridLayoutManager(  1, StaggeredGridLayoutManager.VERTICAL));
        // The adapter is notified only when there is at least one video.
        if(photoBeans.size()>0){
            myPicAdapter.notifyDataSetChanged();
        }
    }
    @OnClick(R.id.titlebar_left)
    public void onClick(View view) {
        // Only the left title button is handled, and it closes the activity.
        switch (view.getId()) {
            case R.id.titlebar_left:
                finish();
                break;
            default:
                break;
        }
    }
}
