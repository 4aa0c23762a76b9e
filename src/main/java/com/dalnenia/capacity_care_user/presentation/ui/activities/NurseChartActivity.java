/*
 * Runs a chat screen between the user and a nurse. Incoming and outgoing messages arrive as
 * MessageEntity events on the main thread; each is appended to both messageList and the adapter
 * and shown in the recycler view, which scrolls to the end. Outgoing text is filled in by
 * completeMessage and sent as JSON through WdChatManager. Outgoing voice is first uploaded over
 * HTTP and sent only once the upload response is parsed. Incoming voice is downloaded to external
 * storage before it is listed, and tapping a voice bubble plays its file with an animated icon.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities;

import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.util.ArrayMap;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.presentation.ui.activities.call.BindEntity;
import com.dalnenia.capacity_care_user.presentation.ui.activities.call.Constants;
import com.dalnenia.capacity_care_user.presentation.ui.activities.call.EmotionInputDetector;
import com.dalnenia.capacity_care_user.presentation.ui.activities.call.MediaManager;
import com.dalnenia.capacity_care_user.presentation.ui.activities.call.MessageAdapter;
import com.dalnenia.capacity_care_user.presentation.ui.activities.call.MessageEntity;
import com.dalnenia.capacity_care_user.presentation.ui.activities.call.SharedPreferencesUtils;
import com.dalnenia.capacity_care_user.presentation.ui.activities.call.Utils;
import com.dalnenia.capacity_care_user.presentation.ui.activities.call.VoiceEntity;
import com.dalnenia.capacity_care_user.presentation.ui.activities.call.WdChatManager;
import com.dalnenia.capacity_care_user.presentation.ui.base.SubcriberActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NurseChartActivity extends SubcriberActivity {


    @Bind(R.id.titlebar_title_name)
    TextView titlebarTitleName;
    private GsonBuilder builder;

    /**
     * Created in initData and used both to serialise outgoing messages and to parse the upload
     * response.
     */
    private Gson gson;

    private ImageView animView;
    private MessageEntity mesageEntityNow;
    /**
     * Kept in the same order as the adapter's items, because onVoiceClick reads a message from
     * this list by adapter position.
     */
    private List<MessageEntity> messageList;
    /**
     * Holds the last upload response. completeMessage copies its file names into a message with
     * null content, so it must be set before a voice message is completed.
     */
    private VoiceEntity voiceEntity;
    private MessageAdapter messageAdapter;
    private EmotionInputDetector mDetector;

    /**
     * Read from the launch intent in initData. completeMessage reads machine and device ids from
     * it, so it must be non-null before any message is sent.
     */
    private BindEntity bindEntity;
    ArrayMap<String, View> viewHashMap = new ArrayMap<>();
    /**
     * animView, animationRes and res are shared across voice clicks: animView is the icon
     * currently animating and res the static icon to put back on it.
     */
    int animationRes = 0;
    int res = 0;
    AnimationDrawable animationDrawable = null;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.activity_main_rv)
    EasyRecyclerView rvChat;
    @Bind(R.id.emotion_voice)
    ImageView emotionVoice;
    @Bind(R.id.edit_text)
    EditText editText;
    @Bind(R.id.voice_text)
    TextView voiceText;
    @Bind(R.id.emotion_add)
    ImageView emotionAdd;
    @Bind(R.id.emotion_send)
    Button emotionSend;

    @Override
    protected void onNewInit(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, or the bound ids cannot be found.
        setContentView(R.layout.activity_nurse_chat);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);//软键盘弹出时调整布局大小
        initData();
        initView();
    }

    private void initData() {
        bindEntity = (BindEntity) getIntent().getSerializableExtra("BindEntity");
        //初始化消息实体
        messageList = new ArrayList<>();
        //初始化gson
        builder = new GsonBuilder();
        gson = builder.create();
    }

    private void initView() {

        messageAdapter = new MessageAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvChat.setLayoutManager(linearLayoutManager);
        rvChat.setAdapter(messageAdapter);
        messageAdapter.addItemClickListener(itemClickListener);

        mDetector = EmotionInputDetector.with(this)
                .bindToEditText(editText)
                .bindToAddButton(emotionAdd)
                .bindToSendButton(emotionSend)
                .bindToVoiceButton(emotionVoice)
                .bindToVoiceText(voiceText)
                .build();

    }

    /**
     * isSendBySelf 1 marks a received message and 2 one sent from here; any other value is
     * ignored. Within each case, a file name or path equal to "-" means text, anything else means
     * voice. For example, isSendBySelf 2 with filePath "-" and content "hi" is completed, sent as
     * JSON, then listed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MessageEventBus(MessageEntity messageInfo) {

        if (messageInfo.isSendBySelf() == 1) {
            if (!"-".equals(messageInfo.getFileOriginalName())) {  //收到了声音
                // A received voice message is not listed here; it is added only in the download's
                // success callback, and an exception thrown while starting the download is just
                // printed.
                try {
                    acceptVoice(messageInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {  //收到了文字
                if (messageInfo.getContent() == null) {
                    return;
                }
                mesageEntityNow = messageInfo;
                messageList.add(messageInfo);
                messageAdapter.add(messageInfo);
                // Scrolling to count minus one keeps the newest message in view.
                rvChat.scrollToPosition(messageAdapter.getCount() - 1);

            }
        } else if (messageInfo.isSendBySelf() == 2) {

            if (!"-".equals(messageInfo.getFilePath())) {  //发送声音
                try {
                    sendVoice(messageInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The voice message is listed at once in state 3, before the upload finishes. The
                // upload callbacks later set it to 4 on error or 5 on success and refresh the
                // list.
                messageInfo.setSendState(3);
                messageList.add(messageInfo);
                messageAdapter.add(messageInfo);
                rvChat.scrollToPosition(messageAdapter.getCount() - 1);


            } else { //发送文字
                if (messageInfo.getContent() == null) {
                    return;
                }
                // completeMessage changes this same object in place, so the listed entry carries
                // the filled fields and time stamp.
                WdChatManager.getInstance().sendMessage(gson.toJson(completeMessage(messageInfo)));
                mesageEntityNow = messageInfo;
                messageList.add(messageInfo);
                messageAdapter.add(messageInfo);
                rvChat.scrollToPosition(messageAdapter.getCount() - 1);

            }
        }
    }

    /**
     * Uploads the recorded file as a multipart post, with the form field named after the file and
     * the upload name prefixed with "wdkl". A missing file is only logged, leaving the message in
     * the state the caller gives it. On success, the response is parsed into voiceEntity before
     * completeMessage runs, because completeMessage copies the stored file names from it. The
     * completed message is then sent as JSON.
     */
    private void sendVoice(final MessageEntity messageInfo) {
        final File file = new File(messageInfo.getFilePath());
        if (!file.exists()) {
            Log.e("AAAA", "异常");
        } else {

            OkHttpUtils.post()
                    .addFile(file.getName(), "wdkl" + file.getName(), file)
                    .url(Constants.UpLoadIpService)
                    .build()
                    .execute(new StringCallback() {

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Log.e("AAAA", "onError");
                            messageInfo.setSendState(4);
                            messageAdapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            Log.e("AAAA", "response");
                            voiceEntity = gson.fromJson(response, VoiceEntity.class);
                            completeMessage(messageInfo);
                            WdChatManager.getInstance().sendMessage(gson.toJson(messageInfo));
                            messageInfo.setSendState(5);
                            messageAdapter.notifyDataSetChanged();
                        }

                    });

        }

    }

    /**
     * Fills the routing and patient fields in place and returns the same object. Patient values
     * come from the "PATIENT_MESSAGE" preferences and fall back to "UN_KNOW" when a key is absent.
     * File names are copied only when the message has no content, so text messages are unaffected.
     * The time stamp is set last.
     */
    private MessageEntity completeMessage(MessageEntity messageInfo) {
        messageInfo.setMachineID(bindEntity.getSERVER_MACHINEID());
        messageInfo.setHosManInfo("-");
        messageInfo.setDeviceType("1");
        messageInfo.setDeviceID(bindEntity.getLIVESTATUS_ID());
        messageInfo.setDeviceUUID(SharedPreferencesUtils.getString("PATIENT_MESSAGE", "UUID", "UN_KNOW"));
        messageInfo.setPatientID(SharedPreferencesUtils.getString("PATIENT_MESSAGE", "PATIENT_ID", "UN_KNOW"));
        messageInfo.setPatientName(SharedPreferencesUtils.getString("PATIENT_MESSAGE", "PATIENT_NAME", "UN_KNOW"));
        if (voiceEntity != null && messageInfo.getContent() == null) {
            messageInfo.setFileOriginalName(voiceEntity.getFileOriginalName());
            messageInfo.setFileStoreName(voiceEntity.getFileStoreName());
        }
        messageInfo.setMessageTime(Utils.getCurrentTime());
        return messageInfo;
    }

    /**
     * Downloads the stored file named by the message into a voice folder on external storage,
     * naming it "nurseVoice" plus the current time. On success, the local path is recorded, the
     * state is set to 5, and only then is the message listed. On error, the message is marked 4
     * but is not added to the list.
     */
    private void acceptVoice(final MessageEntity messageInfo) {

        OkHttpUtils
                .get()
                .url(Constants.DownLoadIpService + messageInfo.getFileStoreName())
                .build().execute(new FileCallBack(Environment.getExternalStorageDirectory() + "/wdkl/nurse/voice", "nurseVoice" + Utils.getCurrentTime())
                {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        messageInfo.setSendState(4);
                        messageAdapter.notifyDataSetChanged();

                    }

                    @Override
                    public void onResponse(File response, int id) {
                        messageInfo.setFilePath(response.getAbsolutePath());
                        messageInfo.setSendState(5);
                        messageList.add(messageInfo);
                        messageAdapter.add(messageInfo);
                        rvChat.scrollToPosition(messageAdapter.getCount() - 1);
                    }

                    @Override
                    public void inProgress(float progress, long total, int id) {
                        super.inProgress(progress, total, id);

                    }

                });

    }

    private MessageAdapter.onItemClickListener itemClickListener = new MessageAdapter.onItemClickListener() {
        @Override
        public void onHeaderClick(int position) {
            Toast.makeText(NurseChartActivity.this, "onHeaderClick", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onImageClick(View view, int position) {

        }

        @Override
        public void onVoiceClick(final ImageView imageView, final int position) {
            // The previous icon is restored with the old res before the switch below reassigns
            // res, so that bubble gets the static icon for its own side.
            if (animView != null) {
                animView.setImageResource(res);
                animView = null;

            }

            // Left drawables go with received messages and right ones with sent messages; for any
            // other value, the drawables from the previous click are reused.
            switch (messageList.get(position).isSendBySelf()) {
                case 1:
                    animationRes = R.drawable.voice_left;
                    res = R.drawable.icon_voice_left3;
                    break;
                case 2:
                    animationRes = R.drawable.voice_right;
                    res = R.drawable.icon_voice_right3;
                    break;
            }

            animView = imageView;
            animView.setImageResource(animationRes);
            // The cast requires animationRes to name an animation drawable; it is started only
            // after it is set on the view.
            animationDrawable = (AnimationDrawable) imageView.getDrawable();
            animationDrawable.start();
            MediaManager.playSound(messageList.get(position).getFilePath(), new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Runs when playback ends and sets the static icon on whatever view animView
                    // holds at that moment.
                    animView.setImageResource(res);

                }
            });
        }
    };


    @Override
    protected void onResume() {
        super.onResume();


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After unbind the bound view fields are null, so no later callback may touch them.
        ButterKnife.unbind(this);
        viewHashMap = null;
    }

    /**
     * Only the back button is routed here, and it closes the screen.
     */
    @OnClick({R.id.iv_back})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }


}
