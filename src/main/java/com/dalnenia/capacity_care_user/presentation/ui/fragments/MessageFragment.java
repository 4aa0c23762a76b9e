package com.dalnenia.capacity_care_user.presentation.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.presentation.ui.activities.sns.CommentOnMyActivity;
import com.dalnenia.capacity_care_user.presentation.ui.activities.sns.MentionedOnMyActivity;
import com.dalnenia.capacity_care_user.presentation.ui.activities.sns.PraiseOnMyActivity;
import com.dalnenia.capacity_care_user.presentation.ui.activities.sns.SystemMessageActivity;
import com.dalnenia.capacity_care_user.presentation.ui.base.SubcriberFragment;

import io.rong.imkit.RongIM;
import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.HashMap;
import java.util.Map;

/**
 * 消息：融云连接状态、未读消息数，点"会话列表"打开融云会话列表（私聊、群聊不聚合）；圈子的四类通知各占一行
 */
public class MessageFragment extends SubcriberFragment implements IUnReadMessageObserver {

    private TextView tvImStatus;
    private TextView tvMsgCount;

    @Override
    protected View onNewInit(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message, container, false);
        tvImStatus = (TextView) view.findViewById(R.id.tv_im_status);
        tvMsgCount = (TextView) view.findViewById(R.id.tv_msg_count);
        view.findViewById(R.id.ll_conversation_list).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // false for each type means no aggregation, so every private and group
                // conversation is listed on its own.
                Map<String, Boolean> map = new HashMap<>();
                map.put(Conversation.ConversationType.PRIVATE.getName(), false);
                map.put(Conversation.ConversationType.GROUP.getName(), false);
                RongIM.getInstance().startConversationList(getActivity(), map);
            }
        });
        // 圈子通知：评论我的、提到我的、赞我的、系统消息
        int[] rows = {R.id.ll_comment_on_my, R.id.ll_mentioned_on_my, R.id.ll_praise_on_my, R.id.ll_system_message};
        // rows and screens are paired by index, so both arrays must keep the same order and
        // length.
        final Class<?>[] screens = {CommentOnMyActivity.class, MentionedOnMyActivity.class, PraiseOnMyActivity.class, SystemMessageActivity.class};
        for (int i = 0; i < rows.length; i++) {
            // Each loop pass takes its own final copy, so each row opens its own screen.
            final Class<?> screen = screens[i];
            view.findViewById(rows[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getActivity(), screen));
                }
            });
        }
        // The unread badge counts these five conversation types, including system and public
        // service messages.
        Conversation.ConversationType[] conversationTypes = {Conversation.ConversationType.PRIVATE, Conversation.ConversationType.GROUP, Conversation.ConversationType.SYSTEM, Conversation.ConversationType.PUBLIC_SERVICE, Conversation.ConversationType.APP_PUBLIC_SERVICE};
        // The observer is registered once per view creation. RongIM then reports the combined
        // count through onCountChanged.
        RongIM.getInstance().addUnReadMessageCountChangedObserver(this, conversationTypes);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The status is read only on resume, so a change while the page is showing appears the
        // next time it resumes.
        boolean connected = RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED
                .equals(RongIM.getInstance().getCurrentConnectionStatus());
        tvImStatus.setText(connected ? "消息服务已连接" : "消息服务未连接");
    }

    @Override
    public void onCountChanged(int count) {
        // A zero or negative count hides the badge.
        if (count > 0) {
            tvMsgCount.setVisibility(View.VISIBLE);
            // The count is concatenated into a string, because setText(int) would treat the number
            // as a resource id.
            tvMsgCount.setText("" + count);
        } else {
            tvMsgCount.setVisibility(View.GONE);
        }
    }
}
