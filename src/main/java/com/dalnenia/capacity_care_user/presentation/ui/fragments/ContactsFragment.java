/*
 * Fragment that shows the IM user's name and a fixed empty-contacts message. The name is read from
 * RongIM each time the fragment resumes; the message is set once when the view is made.
 */
package com.dalnenia.capacity_care_user.presentation.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.presentation.ui.base.SubcriberFragment;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

/**
 * 联系人：融云当前用户（本人在消息服务中的名字）；融云没有给出好友，显示"暂无联系人"
 */
public class ContactsFragment extends SubcriberFragment {

    private TextView tvMyName;

    @Override
    protected View onNewInit(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contacts, container, false);
        // Kept as a field because onResume writes to it each time.
        tvMyName = (TextView) view.findViewById(R.id.tv_my_name);
        ((TextView) view.findViewById(R.id.tv_no_data)).setText("暂无联系人");
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reading here instead of at creation lets the name follow a login or logout in the
        // message service that happened while the fragment was hidden.
        UserInfo me = RongIM.getInstance().getCurrentUserInfo();
        tvMyName.setText(me == null ? "未登录消息服务" : me.getName());
    }
}
