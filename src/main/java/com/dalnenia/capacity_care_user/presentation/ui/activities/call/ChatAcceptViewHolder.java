/*
 * Binds a received chat MessageEntity into the inflated item_chat_accept row and routes taps on it
 * to the adapter's listener. The constructor inflates the layout through BaseViewHolder, looks up
 * the child views once, and then keeps the listener and Handler for every later setData call.
 * setData runs on each bind, including reuse of a recycled row, and each time it reassigns click
 * listeners and switches the content area between a voice layout and a text layout.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities.call;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.dalnenia.capacity_care_user.R;

public class ChatAcceptViewHolder extends BaseViewHolder<MessageEntity> {
    TextView chatItemDate;
    RoundedImageView chatItemHeader;
    GifTextView chatItemContentText;
    BubbleImageView chatItemContentImage;
    ImageView chatItemVoice;
    LinearLayout chatItemLayoutContent;
    TextView chatItemVoiceTime;
    private MessageAdapter.onItemClickListener onItemClickListener;
    private Handler handler;

    public ChatAcceptViewHolder(ViewGroup parent, MessageAdapter.onItemClickListener onItemClickListener, Handler handler) {
        // super must run first because it inflates the layout into itemView, which initView then
        // searches for its children.
        super(parent, R.layout.item_chat_accept);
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
    }


    @Override
    public void setData(final MessageEntity data) {
        // The listener is reinstalled on every bind and reads getDataPosition() at click time, so
        // a tap reports the row's current position rather than the one it had when it was bound.
        chatItemHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onHeaderClick(getDataPosition());
            }
        });
        // Null or empty content selects the voice layout, but only when getFilePath is not "-",
        // the value MessageEntity returns for a null path; for example, content "" with path "x"
        // shows the voice icon and its time text.
        if (data.getContent() == null || "".equals(data.getContent())) {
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
            chatItemVoice.setVisibility(View.GONE);
            chatItemContentText.setVisibility(View.VISIBLE);
            chatItemLayoutContent.setVisibility(View.VISIBLE);
            chatItemVoiceTime.setVisibility(View.GONE);
            chatItemContentImage.setVisibility(View.GONE);
            // Clearing the listener matters because rows are recycled: a holder last bound to a
            // voice message would otherwise still fire onVoiceClick for this text message.
            chatItemLayoutContent.setOnClickListener(null);
        }
    }

}
