/*
 * Shows the user's check forms in a RecyclerView, loading one page through MyCheckModelImpl during
 * oncreate and again whenever resume is called. Each load clears checkList, which the adapter
 * holds as its backing list, refills it in place and notifies the adapter. A row's delete button
 * opens a confirm dialog; confirming asks the model to delete by id and, on success, reloads the
 * list.
 */
package com.dalnenia.capacity_care_user.presentation.presenters.impl;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.domain.entity.health_entity.MyCheckListEntity2;
import com.dalnenia.capacity_care_user.domain.executor.Executor;
import com.dalnenia.capacity_care_user.domain.executor.MainThread;
import com.dalnenia.capacity_care_user.models.impl.MyCheckModelImpl;
import com.dalnenia.capacity_care_user.models.interfacel.MyCheckCallBack;
import com.dalnenia.capacity_care_user.presentation.presenters.base.AbstractPresenter;
import com.dalnenia.capacity_care_user.presentation.presenters.interfaceI.IMyCheckListPresenter;
import com.dalnenia.capacity_care_user.presentation.ui.adapter.CheckListAdapter;
import com.dalnenia.capacity_care_user.utils.AnalysisUtil;
import com.dalnenia.capacity_care_user.utils.StringUtils;
import com.dalnenia.capacity_care_user.utils.log.LogUtil;
import com.dalnenia.capacity_care_user.utils.toast.ToastUtil;

import java.util.ArrayList;

public class IMyCheckListActivityPresenterImpl extends AbstractPresenter implements IMyCheckListPresenter, View.OnClickListener {

    IMyCheckListPresenter.MyCheckListActivityView view;
    private RecyclerView checkRecyclerView;
    /**
     * This is the same list object handed to the adapter, so it is cleared and refilled rather
     * than replaced; assigning a new list would leave the adapter showing stale data.
     */
    private ArrayList<MyCheckListEntity2.DataBean> checkList = new ArrayList<>();
    Activity activity;
    private CheckListAdapter checkListAdapter;
    /**
     * page_no and page_size are not changed anywhere here, so every request asks for page 1 with
     * 100 entries.
     */
    private int page_no = 1;
    private int page_size = 100;


    public IMyCheckListActivityPresenterImpl(Executor executor, MainThread mainThread, IMyCheckListPresenter.MyCheckListActivityView view) {
        super(executor, mainThread);
        this.view = view;
        this.activity = (Activity) view;

    }

    @Override
    public void oncreate() {
        initView();
        initClick();

    }

    private void initRecyclerView() {
        // The adapter must exist before getCheckList runs so the response can notify it, and
        // initView must set checkRecyclerView before this method is called.
        checkListAdapter = new CheckListAdapter(R.layout.item_checklist_layout, checkList);
        checkRecyclerView.setAdapter(checkListAdapter);
        checkRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        checkListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the tv_delete child reacts; the row's numeric id is turned into a string
                // for showDelete.
                if (view.getId() == R.id.tv_delete) {
                    showDelete("" + checkList.get(position).getId());
                }
            }
        });
        getCheckList("" + page_no, "" + page_size);//获取我的 核对单
    }

    @Override
    public void onError(String errormsg) {
    }

    private void initView() {

        TextView title = (TextView) view.getViewMap().get("toolbarTitle");
        title.setText("我的咨询单");
        checkRecyclerView = (RecyclerView) view.getViewMap().get("checkRecyclerView");
        initRecyclerView();
    }


    /**
     * 获取核对单列表
     */
    private void getCheckList(String nums, String size) {
        // The response string goes through AnalysisUtil to pull its "data" field, which is parsed
        // as a JSON array. For example, an array of three objects clears the list, adds three
        // DataBean entries and notifies the adapter. An empty response or empty "data" keeps the
        // current list, and errors are ignored.
        new MyCheckModelImpl().getCheckList(nums, size, new MyCheckCallBack() {
            @Override
            public void onResponse(Object response) {
                LogUtil.e("success", response.toString());
                String res = response.toString();
                if (StringUtils.notEmpty(res)) {
                    String string = AnalysisUtil.GetStringData(res, "data");
                    if (StringUtils.notEmpty(string)) {
                        JSONArray jsonArray = JSON.parseArray(string);
                        checkList.clear();
                        for (int i = 0; i < jsonArray.size(); i++) {
                            // Each array element is cast to JSONObject, so a non-object element
                            // throws ClassCastException inside the callback.
                            MyCheckListEntity2.DataBean data = JSON.toJavaObject((JSONObject) (jsonArray.get(i)), MyCheckListEntity2.DataBean.class);
                            checkList.add(data);

                        }
                        checkListAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onError(Object e) {

            }
        });
    }

    /**
     * 删除核对单
     *
     * @param id
     */
    private void deleteCheck(String id) {
        new MyCheckModelImpl().deleteCheck(id, new MyCheckCallBack() {
            @Override
            public void onResponse(Object response) {
                // After a successful delete the same page is fetched again, so the list reflects
                // the server's state; onError leaves the list untouched and shows nothing.
                ToastUtil.showToast(activity, "删除成功");
                getCheckList("" + page_no, "" + page_size);
            }

            @Override
            public void onError(Object e) {

            }
        });
    }

    /**
     * 初始化点击监听
     */
    private void initClick() {
        View view1 = view.getViewMap().get("back");
        view1.setOnClickListener(this);
        View view2 = view.getViewMap().get("ivAdd");
        view2.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        // Only R.id.back finishes the activity; any other id falls to the default branch and does
        // nothing.
        switch (v.getId()) {
            case R.id.back:
                activity.finish();
                break;

            default:
                break;
        }
    }

    /**
     * 显示删除 dialog
     */
    private void showDelete(String id) {
        View viewDialog = LayoutInflater.from(activity).inflate(R.layout.dialog_delete, null);
        Dialog dialog = new Dialog(activity, R.style.ShowDialog);
        dialog.setContentView(viewDialog);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        Display d = activity.getWindowManager().getDefaultDisplay(); //获取屏幕宽、高用
        // The dialog is 60% of the screen width, e.g. 1080 px gives 648 px, with its height
        // wrapping the content; the params are written back after show().
        lp.width = (int) (d.getWidth() * 0.6); //宽度为屏幕宽度的0.6
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;//高度调整为自适应
        dialog.show();
        window.setAttributes(lp);
        viewDialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        viewDialog.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The delete request starts before the dialog closes; the list refresh comes from
                // deleteCheck's response callback, not from here.
                deleteCheck(id);//删除
                dialog.dismiss();
            }
        });
    }

    @Override
    public void resume() {
        // Reloads on every resume, so changes made on other screens appear when this one returns.
        getCheckList("" + page_no, "" + page_size);//获取我的 核对单
    }

    @Override
    public void pause() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void destroy() {
    }

}
