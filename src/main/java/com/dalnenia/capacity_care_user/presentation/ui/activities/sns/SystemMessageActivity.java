/*
 * Shows the user's system messages in a vertical list, or a placeholder when there are none or the
 * server reports a failure. init sets the title, attaches an adapter that reads from
 * weibaPostBeansbig and requests one batch with a count of pageSize. The response callback refills
 * that shared list in place and calls notifyDataSetChanged, so the adapter and the callback must
 * keep using the same list instance. A response carrying a non-empty status is treated as a
 * failure and its msg is shown as a toast.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities.sns;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.domain.entity.sns.SystemMessageBean;
import com.dalnenia.capacity_care_user.models.impl.SNSModelImpl;
import com.dalnenia.capacity_care_user.models.interfacel.SNSCallBack;
import com.dalnenia.capacity_care_user.presentation.ui.adapter.sns.SystemtMessageAdapter;
import com.dalnenia.capacity_care_user.presentation.ui.base.BaseActivity;
import com.dalnenia.capacity_care_user.utils.AnalysisUtil;
import com.dalnenia.capacity_care_user.utils.StringUtils;
import com.dalnenia.capacity_care_user.utils.toast.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SystemMessageActivity extends BaseActivity {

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
    @Bind(R.id.iv_img)
    ImageView ivImg;
    @Bind(R.id.tv_no_data)
    TextView tvNoData;
    @Bind(R.id.tv_send)
    TextView tvSend;
    @Bind(R.id.no_data)
    RelativeLayout noData;
    private int pageNo = 1;          //当前页面
    /**
     * Sent as the request's count, as the string "15".
     */
    private int pageSize = 15;           //每页显示的数量
    private boolean notmore = false;
    SystemtMessageAdapter commentOnMyAdapter;
    /**
     * Backing list shared with the adapter; it is cleared and refilled in place, never replaced,
     * or the adapter would go on showing the old list.
     */
    List<SystemMessageBean> weibaPostBeansbig = new ArrayList<>();
    @Override
    protected int initContentView() {
        return R.layout.activity_system_message;
    }

    @Override
    public void init() {
        titlebarTitle.setText("系统消息");
        LinearLayoutManager layoutManager3 = new LinearLayoutManager(this);
        layoutManager3.setOrientation(LinearLayoutManager.VERTICAL);
        // The adapter receives the list reference here, so later changes to weibaPostBeansbig
        // appear once notifyDataSetChanged is called.
        commentOnMyAdapter = new SystemtMessageAdapter(R.layout.item_system_message,weibaPostBeansbig);
        rlRt.setAdapter(commentOnMyAdapter);
        rlRt.setLayoutManager(layoutManager3);

        // Only count goes into the map, built from pageSize as "" + 15 = "15".
        Map<String, String> map = new HashMap<>();
        map.put("count",""+pageSize);
        searchData(map);
    }

    /**
     * Hands the map with the names User and getSystemMessage to SNSModelImpl.getRequestAll, then
     * updates either the list or the placeholder from the raw string response.
     */
    private void searchData(Map<String, String> map) {
        new SNSModelImpl().getRequestAll("User", "getSystemMessage", map, new SNSCallBack() {
            @Override
            public void onResponse(Object response) {
                // The response is cast to String; if notEmpty rejects it, nothing on screen
                // changes.
                String succes = (String) response;
                if (StringUtils.notEmpty(succes)) {
                    String status = AnalysisUtil.GetStringData(succes, "status");
                    // Any non-empty status marks a failure; a success is instead read as a JSON
                    // array parsed straight into SystemMessageBean items.
                    if (StringUtils.notEmpty(status)) { //失败
                        ToastUtil.showToast(SystemMessageActivity.this, AnalysisUtil.GetStringData(succes, "msg"));
                        rlRt.setVisibility(View.GONE);
                        noData.setVisibility(View.VISIBLE);
                        tvNoData.setText("暂无系统消息");
                    } else { //成功
                        // parseArray may give null or an empty list; both go to the else branch,
                        // which empties the list and shows the placeholder.
                        List<SystemMessageBean> weibaAllBeans = JSONArray.parseArray(succes, SystemMessageBean.class);
                        if (weibaAllBeans != null && weibaAllBeans.size() > 0) {
                            // Clearing before addAll replaces the previous batch instead of
                            // appending to it.
                            weibaPostBeansbig.clear();
                            if (weibaAllBeans != null && weibaAllBeans.size() > 0) {
                                weibaPostBeansbig.addAll(weibaAllBeans);
                                rlRt.setVisibility(View.VISIBLE);
                                noData.setVisibility(View.GONE);
                            } else {
                                rlRt.setVisibility(View.GONE);
                                noData.setVisibility(View.VISIBLE);
                                tvNoData.setText("暂无系统消息");
                            }
                            // Notify after the list has changed so the RecyclerView redraws from
                            // the new contents.
                            commentOnMyAdapter.notifyDataSetChanged();
                        } else {
                            weibaPostBeansbig.clear();
                            rlRt.setVisibility(View.GONE);
                            noData.setVisibility(View.VISIBLE);
                            tvNoData.setText("暂无系统消息");
                            commentOnMyAdapter.notifyDataSetChanged();
                        }

                    }

                }
            }

            @Override
            public void onError(Object e) {

            }
        });
    }

    /**
     * Branches on the tapped id; titlebar_left is the only id handled, and it closes the screen.
     */
    @OnClick(R.id.titlebar_left)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titlebar_left:
                finish();
                break;
        }
    }
}
