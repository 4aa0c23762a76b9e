/*
 * Shows pending family applications in a vertical list and lets each one be accepted or rejected.
 * init sets up the toolbar and calls initData. initData builds the adapter over the shared
 * familyApplyBeans list, registers the row-button handlers and fetches the waiting list as a JSON
 * array string. Accepting, or confirming a rejection, goes through setPassed, whose success
 * callback calls initData again to reload the list. The toolbar's add icon opens
 * AddFamilyActivity.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities.myself;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.domain.entity.FamilyApplyBean;
import com.dalnenia.capacity_care_user.models.impl.FamilyManagerModelImpl;
import com.dalnenia.capacity_care_user.models.interfacel.FamilyManagerBack;
import com.dalnenia.capacity_care_user.presentation.ui.adapter.FamilyApplyAdapter;
import com.dalnenia.capacity_care_user.presentation.ui.base.BaseActivity;
import com.dalnenia.capacity_care_user.presentation.ui.views.PopupDialog;
import com.dalnenia.capacity_care_user.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class FamilyApplyActivity extends BaseActivity {


    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.right_text)
    TextView rightText;
    @Bind(R.id.img_right)
    ImageView imgRight;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.rl_rt)
    RecyclerView rlRt;
    @Bind(R.id.iv_img)
    ImageView ivImg;
    @Bind(R.id.tv_no_data)
    TextView tvNoData;
    @Bind(R.id.no_data)
    RelativeLayout noData;
    /**
     * Backing list shared by the adapter and the click handler. It is cleared and refilled in
     * place so the adapter's reference stays valid, and adapter positions index straight into it.
     */
    List<FamilyApplyBean> familyApplyBeans = new ArrayList<>();
    FamilyApplyAdapter familyApplyAdapter;

    @Override
    protected int initContentView() {

        return R.layout.activity_family_apply;
    }

    @Override
    protected void init() {
        toolbarTitle.setText("家人申请");

        imgRight.setVisibility(View.VISIBLE);
        imgRight.setImageResource(R.mipmap.icon_add);
        initData();

    }



    /**
     * Rebuilds the adapter and layout manager on every call, including the reload after setPassed,
     * and then requests the waiting list. The list shows nothing new until the callback fills
     * familyApplyBeans and notifies the adapter.
     */
    private void initData() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        familyApplyAdapter = new FamilyApplyAdapter(R.layout.item_family_apply, familyApplyBeans);
        rlRt.setAdapter(familyApplyAdapter);
        rlRt.setLayoutManager(linearLayoutManager);

        initListner();

        new FamilyManagerModelImpl().getWaitPassList(new FamilyManagerBack() {
            @Override
            public void onResponse(Object response) {
                String succes = (String) response;

                // An empty response and the literal "[]" both take the no-data branch without
                // being parsed.
                if (StringUtils.notEmpty(succes) && !"[]".equals(succes)) {
                    List<FamilyApplyBean> familyApplys = JSONArray.parseArray(succes, FamilyApplyBean.class);
                    // Old items are dropped only once a non-empty response has been parsed; the
                    // no-data branches leave the list unchanged but hide it.
                    familyApplyBeans.clear();

                    // Covers a non-empty string that still parses to null or to zero beans, which
                    // shows the same no-data text as an empty response.
                    if (familyApplys != null && familyApplys.size() > 0) {
                        rlRt.setVisibility(View.VISIBLE);
                        noData.setVisibility(View.GONE);
                        familyApplyBeans.addAll(familyApplys);
                    } else {

                        rlRt.setVisibility(View.GONE);
                        noData.setVisibility(View.VISIBLE);
                        tvNoData.setText("暂无家人申请");
                    }
                    // Runs in both parsed branches, so the adapter reflects either the refilled
                    // list or the cleared one.
                    familyApplyAdapter.notifyDataSetChanged();
                } else {
                    rlRt.setVisibility(View.GONE);
                    noData.setVisibility(View.VISIBLE);
                    tvNoData.setText("暂无家人申请");
                }
            }

            @Override
            public void onError(Object e) {

            }
        });

    }

    private void initListner() {
        // Handles the per-row buttons. position is the adapter position and is used directly as an
        // index into familyApplyBeans.
        familyApplyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Read before the switch and captured as final, so both the immediate accept path
                // and the later dialog callback use this row's application id.
                final int id = familyApplyBeans.get(position).getId();
                switch (view.getId()) {
                    case R.id.tv_agree:
                        // Accept sends the passed value 1 at once, with no confirmation.
                        setPassed(id, 1);
                        break;
                    case R.id.tv_no_agree:

                        // Reject sends -1, and only after the user confirms in the dialog; the
                        // cancel button does nothing.
                        final int finalPassed = -1;
                        PopupDialog popupDialog = PopupDialog.create(FamilyApplyActivity.this, "", "确定要拒绝申请吗？", "确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                setPassed(id, finalPassed);
                            }
                        }, "取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }, true, true, false);
                        popupDialog.show();


                }
            }
        });
    }

    /**
     * Sends the decision for one application id. On any response the whole list is fetched again
     * through initData, and the response text itself is not inspected.
     */
    private void setPassed(int id, int finalPassed) {
        new FamilyManagerModelImpl().setPassed(id, finalPassed, new FamilyManagerBack() {
            @Override
            public void onResponse(Object response) {
                String s = (String) response;
                //设置成功
                FamilyApplyActivity.this.initData();

            }

            @Override
            public void onError(Object e) {

            }
        });
    }


    /**
     * Back closes the activity, and the add icon opens AddFamilyActivity on top of it.
     */
    @OnClick({R.id.back,  R.id.img_right})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;

            case R.id.img_right:
                intent = new Intent(this, AddFamilyActivity.class);
                startActivity(intent);
                break;
            default:

                break;
        }

    }
}
