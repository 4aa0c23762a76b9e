/*
 * Shows a user's photos, passed in through the intent, in a two-column staggered grid, with a back
 * button in the title bar. init reads the photo list from the photoBeans extra, gives it to
 * MyPicAdapter and sets up the grid. No request is made here, so the grid shows exactly the list
 * the caller put in the intent. The title bar's left button, bound through the view binder, closes
 * the activity.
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
import com.dalnenia.capacity_care_user.domain.entity.sns.MyAttentionBean;
import com.dalnenia.capacity_care_user.presentation.ui.adapter.sns.MyAttentionAdapter;
import com.dalnenia.capacity_care_user.presentation.ui.adapter.sns.MyPicAdapter;
import com.dalnenia.capacity_care_user.presentation.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class MyPictureActivity extends BaseActivity {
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
    MyPicAdapter myPicAdapter;
    MyAttentionAdapter allWeiBaAdapter;
    List<MyAttentionBean> weibaPostBeansbig = new ArrayList<>();
    /**
     * Replaced in init by the list read from the photoBeans extra.
     */
    private List<ModelUserBean.PhotoBean> photoBeans = new ArrayList<>();

    @Override
    protected int initContentView() {
        return R.layout.activity_my_pic;
    }

    @Override
    public void init() {
        titlebarTitle.setText("相册");
        // Unchecked cast: the photoBeans extra must hold a serializable list of PhotoBean.
        photoBeans = (List<ModelUserBean.PhotoBean>) getIntent().getSerializableExtra("photoBeans");
        myPicAdapter = new MyPicAdapter(R.layout.item_pic, photoBeans);
        rlRt.setAdapter(myPicAdapter);
        // setHasFixedSize tells RecyclerView that changes to its items don't change its own size,
        // so it can skip measuring itself again on updates.
        rlRt.setHasFixedSize(true);
        // Two vertical spans; each item goes into the column that is currently shorter, so photos
        // of different heights pack unevenly.
        rlRt.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // The adapter is notified only when the list has items.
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
