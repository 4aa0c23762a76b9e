/*
 * Hosts the check list screen as a thin view for IMyCheckListActivityPresenterImpl. init collects
 * the bound views into a name-keyed map, builds the presenter with the shared executor and
 * main-thread singletons, and calls oncreate. onResume then calls resume, and the presenter can
 * reach the widgets through getViewMap. The progress and error callbacks are empty, so those calls
 * have no visible effect.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities.myself;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.domain.executor.impl.ThreadExecutor;
import com.dalnenia.capacity_care_user.presentation.presenters.impl.IMyCheckListActivityPresenterImpl;
import com.dalnenia.capacity_care_user.presentation.presenters.interfaceI.IMyCheckListPresenter;
import com.dalnenia.capacity_care_user.presentation.ui.base.BaseActivity;
import com.dalnenia.capacity_care_user.threading.MainThreadImpl;

public class MyCheckListActivity extends BaseActivity implements IMyCheckListPresenter.MyCheckListActivityView, View.OnClickListener {


    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.iv_add)
    ImageView ivAdd;

    @Bind(R.id.check_recycler_view)
    RecyclerView checkRecyclerView;

    IMyCheckListPresenter mPresenter;

    /**
     * Keys are the field names put in init, and any reader of getViewMap must use the same
     * strings.
     */
    ArrayMap<String, View> viewHashMap = new ArrayMap<>();


    @Override
    protected int initContentView() {

        return R.layout.activity_my_check_list;
    }

    @Override
    protected void init() {

        viewHashMap.put("back", back);
        viewHashMap.put("toolbarTitle", toolbarTitle);
        viewHashMap.put("ivAdd", ivAdd);
        viewHashMap.put("checkRecyclerView", checkRecyclerView);


        mPresenter = new IMyCheckListActivityPresenterImpl(ThreadExecutor.getInstance(),MainThreadImpl.getInstance(),this);
        mPresenter.oncreate();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Depends on init having already assigned mPresenter; if it has not, this call throws a
        // NullPointerException.
        mPresenter.resume();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this point getViewMap returns null, so a presenter callback that arrives late
        // cannot use the map.
        viewHashMap = null;
    }

    @Override
    public ArrayMap<String, View> getViewMap() {
        return viewHashMap;
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showError(String message) {

    }
}
