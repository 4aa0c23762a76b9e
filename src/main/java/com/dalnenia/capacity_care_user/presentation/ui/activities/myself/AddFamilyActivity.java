/*
 * Searches for a family member by phone number, then lets the user either send a family request
 * or, when no match comes back, send an SMS invitation. The search runs when the soft keyboard's
 * search action fires. It validates the number and asks FamilyManagerModelImpl for the member. The
 * JSON reply is parsed into familyBean, which drives the result card and the state of the add
 * button. A TextWatcher keeps etSearchStr in step with the input and toggles the hint. The click
 * handler then routes tv_add to addFamily, which needs a member found by an earlier search. It
 * routes tv_send to sendMessage, which uses the current etSearchStr.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities.myself;

import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.domain.entity.FamilyBean;
import com.dalnenia.capacity_care_user.models.impl.FamilyManagerModelImpl;
import com.dalnenia.capacity_care_user.models.interfacel.FamilyManagerBack;
import com.dalnenia.capacity_care_user.presentation.ui.base.BaseActivity;
import com.dalnenia.capacity_care_user.presentation.ui.views.ClearEditText;
import com.dalnenia.capacity_care_user.utils.SpUtil;
import com.dalnenia.capacity_care_user.utils.StringUtils;
import com.dalnenia.capacity_care_user.utils.toast.ToastUtil;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 搜索添加新的家人
 */
public class AddFamilyActivity extends BaseActivity {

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
    @Bind(R.id.et_search)
    ClearEditText etSearch;
    @Bind(R.id.ll_hint)
    LinearLayout llHint;
    @Bind(R.id.fl_search)
    FrameLayout flSearch;
    @Bind(R.id.iv_img)
    ImageView ivImg;
    @Bind(R.id.tv_no_data)
    TextView tvNoData;
    @Bind(R.id.no_data)
    RelativeLayout noData;
    @Bind(R.id.head)
    CircleImageView head;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.tv_add)
    TextView tvAdd;
    @Bind(R.id.ll_family)
    LinearLayout llFamily;
    @Bind(R.id.tv_send)
    TextView tvSend;

    /**
     * Set only in the success branch of the search callback, and it may be null there if parsing
     * yields nothing. The empty-response and error branches leave whatever value a previous search
     * stored.
     */
    FamilyBean familyBean;
    /**
     * Written both on search and on every text change, so it always holds the current input rather
     * than the last number that was searched.
     */
    String etSearchStr;

    @Override
    protected int initContentView() {
        // BaseActivity inflates this layout id; init assumes the views from it are already bound
        // into the fields.
        return R.layout.activity_add_family;
    }

    @Override
    protected void init() {
        toolbarTitle.setText("添加家人");
        imgRight.setVisibility(View.GONE);
        // The search box listeners are attached last, after the toolbar is set up.
        initSearch();
    }

    /**
     * 初始化搜索框
     */
    private void initSearch() {
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled. Returning true consumes it, while any other
                // action returns false so the default editor handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //隐藏软键盘
                    StringUtils.hideSoftKeyboard(AddFamilyActivity.this, etSearch);

                    etSearchStr = etSearch.getText().toString();
                    // The mobile-number check runs first, so the emptiness check below only ever
                    // sees input that isMobileNo already accepted.
                    if (!StringUtils.isMobileNo(etSearchStr)) {
                        ToastUtil.showToast(AddFamilyActivity.this, "请输入正确手机号");
                    } else {
                        if (!StringUtils.isEmpty(etSearchStr)) {
                            llHint.setVisibility(View.GONE);
                            //需要访问网络获取
                            FamilyManagerModelImpl manager = new FamilyManagerModelImpl();
                            // The lookup is asynchronous. Every result is applied to the views
                            // inside these callbacks.
                            manager.getRelativeMemberByMobile(etSearchStr, new FamilyManagerBack() {
                                @Override
                                public void onResponse(Object ok) {
                                    // The reply is cast to String, so any other type of response
                                    // object would throw ClassCastException here.
                                    String succes = (String) ok;
                                    if (StringUtils.notEmpty(succes)) {
                                        familyBean = JSON.parseObject(succes, FamilyBean.class);

                                        // A reply that parses to null is treated the same as an
                                        // empty reply: the result card is hidden and the invite
                                        // prompt is shown.
                                        if (familyBean != null) {
                                            llFamily.setVisibility(View.VISIBLE);
                                            noData.setVisibility(View.GONE);
                                            FamilyBean.MemberBean memberBean = familyBean.getMember();
                                            if (memberBean != null) {
                                                tvName.setText(memberBean.getNickname());
                                                tvPhone.setText(memberBean.getMobile());

                                                // The avatar is loaded only when a face URL is
                                                // present. Otherwise head keeps whatever image it
                                                // already had.
                                                if (StringUtils.notEmpty(memberBean.getFace())) {
                                                    Glide.with(AddFamilyActivity.this).load(memberBean.getFace()).into(head);
                                                }
                                            }

                                            // Values -1 and 0 enable the button in blue with the
                                            // add label. Value 1 disables it in gray with the
                                            // already-family label. For example, passed = 1 means
                                            // a click on tvAdd is ignored because the view is
                                            // disabled. Any other value leaves the button as the
                                            // previous search set it.
                                            switch (familyBean.getPassed()) {
                                                case -1:
                                                case 0:
                                                    tvAdd.setEnabled(true);
                                                    tvAdd.setText("添加该家人");
                                                    tvAdd.setBackgroundResource(R.drawable.corners_bg_blue);
                                                    tvAdd.setTextColor(getResources().getColor(R.color.white));
                                                    break;
                                                case 1:
                                                    tvAdd.setEnabled(false);
                                                    tvAdd.setText("TA已经是你的家人了");
                                                    tvAdd.setBackgroundResource(R.drawable.corners_bg_gray);
                                                    tvAdd.setTextColor(getResources().getColor(R.color.gray));
                                                    break;
                                            }
                                        } else {
                                            //不存在这个
                                            llFamily.setVisibility(View.GONE);
                                            noData.setVisibility(View.VISIBLE);
                                            tvSend.setVisibility(View.VISIBLE);
                                            tvNoData.setText("家人还没入驻乐颐守护！快去通知TA吧！");
                                        }
                                    } else {
                                        //不存在这个
                                        llFamily.setVisibility(View.GONE);
                                        noData.setVisibility(View.VISIBLE);
                                        tvSend.setVisibility(View.VISIBLE);
                                        tvNoData.setText("家人还没入驻乐颐守护！快去通知TA吧！");
                                    }
                                }

                                @Override
                                public void onError(Object error) {
                                    //不存在这个
                                    llFamily.setVisibility(View.GONE);
                                    noData.setVisibility(View.VISIBLE);
                                    tvSend.setVisibility(View.VISIBLE);
                                    tvNoData.setText("家人还没入驻乐颐守护！快去通知TA吧！");
                                }
                            });
                        } else {
                            //手机号为空了
                            ToastUtil.showToast(AddFamilyActivity.this, "手机号不能为空");
                        }
                    }
                    return true;
                }
                return false;
            }
        });

        // Only afterTextChanged does any work. The hint is shown for empty input and hidden
        // otherwise.
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                etSearchStr = etSearch.getText().toString();
                if (!StringUtils.isEmpty(etSearchStr)) {
                    llHint.setVisibility(View.GONE);
                } else {
                    llHint.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    @OnClick({R.id.back, R.id.tv_add, R.id.tv_send})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_add:
                addFamily();
                break;
            case R.id.tv_send:
                sendMessage();
                break;
        }
    }

    /**
     * 发短信
     */
    private void sendMessage() {
        FamilyManagerModelImpl manager = new FamilyManagerModelImpl();
        // The invitation is sent from the stored nickname to the current etSearchStr, which may
        // have been edited after the search. onError is empty, so a failed send shows no message.
        manager.sendDownAPPSms(SpUtil.getNickName(), etSearchStr, new FamilyManagerBack() {
            @Override
            public void onResponse(Object ok) {
                String succes = (String) ok;
                //短信发送成功
                ToastUtil.showToast(AddFamilyActivity.this, "短信已发送！");
            }

            @Override
            public void onError(Object error) {
            }
        });
    }

    /**
     * 添加好友
     */
    private void addFamily() {
        // The guard makes a click do nothing until a search has parsed a member; addFamily needs
        // that member's id.
        if (familyBean != null && familyBean.getMember() != null) {
            FamilyManagerModelImpl manager = new FamilyManagerModelImpl();
            // The request pairs the logged-in user's id with the found member's id. The toast only
            // confirms that the request was sent, and an error produces no feedback.
            manager.addFamily(SpUtil.getUserid(), familyBean.getMember().getMember_id(), new FamilyManagerBack() {
                @Override
                public void onResponse(Object ok) {
                    //添加好友成功
                    ToastUtil.showToast(AddFamilyActivity.this, "已通知对方，请耐心等待对方的通过");
                }

                @Override
                public void onError(Object error) {
                }
            });
        }
    }
}
