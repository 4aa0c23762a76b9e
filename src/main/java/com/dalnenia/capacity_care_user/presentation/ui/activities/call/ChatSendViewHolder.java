/*
 * Binds a chat MessageEntity into the item_chat_send row, using the same voice-or-text selection
 * as the received-message holder and also showing the message's send progress. The constructor
 * inflates the layout through BaseViewHolder, binds the child views, and then keeps the adapter
 * listener and the Handler passed on for text rendering. Each setData call first rewires the
 * header tap, then picks the content layout, and then sets the progress and failure indicators
 * from getSendState.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities.call;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.dalnenia.capacity_care_user.R;

public class ChatSendViewHolder extends BaseViewHolder<MessageEntity> {

    TextView chatItemDate;
    RoundedImageView chatItemHeader;
    GifTextView chatItemContentText;
    BubbleImageView chatItemContentImage;
    ImageView chatItemVoice;
    LinearLayout chatItemLayoutContent;
    TextView chatItemVoiceTime;
    ImageView chatItemFail;
    ProgressBar chatItemProgress;
    private MessageAdapter.onItemClickListener onItemClickListener;
    private Handler handler;

    public ChatSendViewHolder(ViewGroup parent, MessageAdapter.onItemClickListener onItemClickListener, Handler handler) {
        // super inflates item_chat_send into itemView, which initView then searches for its
        // children.
        super(parent, R.layout.item_chat_send);
        initView();
        this.onItemClickListener = onItemClickListener;
        this.handler = handler;
    }


    private void initView() {
        chatItemDate = (TextView) itemView.findViewById(R.id.chat_item_date);
        chatItemHeader = (RoundedImageView) itemView.findViewById(R.id.chat_item_header);
        chatItemContentText = (GifTextView) itemView.findViewById(R.id.chat_item_content_text);
        chatItemContentImage = (BubbleImageView) itemView.findViewById(R.id.chat_item_content_image);
        chatItemVoice = (ImageView) itemView.findViewById(R.id.chat_item_voice);
        chatItemLayoutContent=(LinearLayout) itemView.findViewById(R.id.chat_item_layout_content);
        chatItemVoiceTime = (TextView) itemView.findViewById(R.id.chat_item_voice_time);
        chatItemFail = (ImageView) itemView.findViewById(R.id.chat_item_fail);
        chatItemProgress = (ProgressBar) itemView.findViewById(R.id.chat_item_progress);
    }


    @Override
    public void setData(final MessageEntity data) {
        // Reinstalled on every bind; the position is read when the tap happens, not when the row
        // is bound.
        chatItemHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onHeaderClick(getDataPosition());
            }
        });
        if (data.getContent() == null || "".equals(data.getContent())) {
            // getFilePath yields "-" for a missing path, so only a message with a real path gets
            // the voice layout and its tap handler, which hands the listener this row's icon view
            // along with the position.
            if (!"-".equals(data.getFilePath())) {
                chatItemVoice.setVisibility(View.VISIBLE);
                chatItemLayoutContent.setVisibility(View.VISIBLE);
                chatItemContentText.setVisibility(View.GONE);
                chatItemVoiceTime.setVisibility(View.VISIBLE);
                chatItemContentImage.setVisibility(View.GONE);
                chatItemLayoutContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClickListener.onVoiceClick(chatItemVoice, getDataPosition());
                    }
                });
            }
        } else {
            chatItemContentText.setSpanText(handler, data.getContent(), true);
            // Removes any voice tap handler left over from an earlier bind of this recycled
            // holder.
            chatItemLayoutContent.setOnClickListener(null);
            chatItemVoice.setVisibility(View.GONE);
            chatItemContentText.setVisibility(View.VISIBLE);
            chatItemLayoutContent.setVisibility(View.VISIBLE);
            chatItemVoiceTime.setVisibility(View.GONE);
            chatItemContentImage.setVisibility(View.GONE);
        }

        // Values come from Constants: 3 shows the spinner, 4 shows the failure icon and 5 hides
        // both. Any other value, including the 0 an entity reports when setSendState was never
        // called, matches no case and leaves both indicators as the previous bind set them.
        switch (data.getSendState()) {
            case Constants.CHAT_ITEM_SENDING:
                chatItemProgress.setVisibility(View.VISIBLE);
                chatItemFail.setVisibility(View.GONE);
                break;
            case Constants.CHAT_ITEM_SEND_ERROR:
                chatItemProgress.setVisibility(View.GONE);
                chatItemFail.setVisibility(View.VISIBLE);
                break;
            case Constants.CHAT_ITEM_SEND_SUCCESS:
                chatItemProgress.setVisibility(View.GONE);
                chatItemFail.setVisibility(View.GONE);
                break;
        }
    }

}
