/*
 * Shows a pull-to-refresh, load-more list of FollowBean entries in a RecyclerView, with a title
 * chosen by the 'type' intent extra. init sets the title, builds the list and listeners in
 * initRecyclerView, then asks for the first load through getFollowList. Swipe-to-refresh and the
 * adapter's load-more callback both route back through that same method. The beans list is handed
 * to the adapter and is also what the load-more check measures.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.domain.entity.FollowBean;
import com.dalnenia.capacity_care_user.presentation.ui.adapter.FollowAdapter;
import com.dalnenia.capacity_care_user.presentation.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class FollowActivity extends BaseActivity {


    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    List<FollowBean> beans = new ArrayList<FollowBean>();
    int page = 1;
    /**
     * Threshold for load-more: fewer entries than this in beans means the list is treated as
     * complete.
     */
    int pageSize = 20;
    boolean notmore =false;
    @Override
    protected int initContentView() {
        return R.layout.activity_follow;
    }

    @Override
    protected void init() {

        // The 'type' extra must be present, because getStringExtra returns null when it is missing
        // and equals would then throw. Any value other than "fans" selects the second title.
        if(getIntent().getStringExtra("type").equals("fans")){
            toolbarTitle.setText("我的粉丝");
        }else{
            toolbarTitle.setText("关注的人");
        }
        initRecyclerView();

        getFollowList();
    }


    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        // Only the back id is handled; the click arrives through the listener set in the view
        // binder.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }


    private void initRecyclerView() {
        FollowAdapter adapter = new FollowAdapter(R.layout.item_follow, beans);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getFollowList();
                // Clears the spinner straight after the load call, as getFollowList itself also
                // does.
                refreshLayout.setRefreshing(false);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Example: with 0 or 19 entries, size < 20 ends load-more at once. With 20 or
                // more, loading continues unless notmore has been set.
                if (beans.size()< pageSize) {
                    adapter.loadMoreEnd();
                } else {
                    if (notmore) {
                        adapter.loadMoreEnd();
                    } else {
                        getFollowList();
                    }
                }
            }
        }, recyclerView);
    }


    /**
     * Every load path (init, pull-to-refresh and load-more) comes through here, and it ends by
     * clearing the refresh indicator.
     */
    private void getFollowList(){
        refreshLayout.setRefreshing(false);
    }


}
