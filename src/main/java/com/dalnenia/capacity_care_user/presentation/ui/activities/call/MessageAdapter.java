/*
 * Chat list adapter that chooses one of two row holders for each message. A message whose
 * isSendBySelf equals Constants.CHAT_ITEM_TYPE_LEFT gets the received-message holder, and every
 * other value gets the sent-message holder. The click listener and a main-thread handler are
 * passed into each holder when it is built.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities.call;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * 护士站聊天列表：收到的消息（isSendBySelf 1）用 ChatAcceptViewHolder，发出的（2）用 ChatSendViewHolder
 */
public class MessageAdapter extends RecyclerArrayAdapter<MessageEntity> {

    private onItemClickListener onItemClickListener;
    /**
     * 交给行里的 GifTextView 显示文字
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public MessageAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than LEFT, including RIGHT, builds a ChatSendViewHolder.
        if (viewType == Constants.CHAT_ITEM_TYPE_LEFT) {
            return new ChatAcceptViewHolder(parent, onItemClickListener, handler);
        }
        return new ChatSendViewHolder(parent, onItemClickListener, handler);
    }

    @Override
    public int getItemViewType(int position) {
        // Maps the message flag to the view type that OnCreateViewHolder checks: a flag equal to
        // LEFT gives LEFT, and any other value gives RIGHT.
        return getItem(position).isSendBySelf() == Constants.CHAT_ITEM_TYPE_LEFT
                ? Constants.CHAT_ITEM_TYPE_LEFT : Constants.CHAT_ITEM_TYPE_RIGHT;
    }

    /**
     * Holders receive the listener when they are created, so set it before the list first shows
     * rows. Holders built earlier keep the value they were given.
     */
    public void addItemClickListener(onItemClickListener itemClickListener) {
        this.onItemClickListener = itemClickListener;
    }

    public interface onItemClickListener {
        void onHeaderClick(int position);

        void onImageClick(View view, int position);

        void onVoiceClick(ImageView imageView, int position);
    }
}
