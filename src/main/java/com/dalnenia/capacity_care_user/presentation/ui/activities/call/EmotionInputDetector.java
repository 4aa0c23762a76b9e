/*
 * Builds a chat input bar from views the caller passes in and turns its actions into message
 * objects posted on the default EventBus. Typed text swaps the add button for the send button. The
 * voice button swaps the text box for a press-and-hold label. Holding that label records the
 * microphone to an AMR file; releasing it posts the file's path, while a cancelled gesture or a
 * press too short to record deletes the file. The recorder, its output stream and the file are
 * shared by startRecord, stopRecord and releaseRecorder. All bind calls must come before build(),
 * which reads the edit text, the label and both buttons.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities.call;

import android.app.Activity;
import android.media.MediaRecorder;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnenia.capacity_care_user.utils.toast.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 聊天输入栏：文字框和“按住说话”按钮切换，发送文字，按住录音、松开发送语音。
 * 发出的消息（isSendBySelf 2）通过 EventBus 交给聊天页：文字消息带 Content，语音消息带 FilePath。
 */
public class EmotionInputDetector {

    /**
     * Used only as the context for the recording-failure toast.
     */
    private final Activity mActivity;
    private EditText mEditText;
    private ImageView mAddButton;
    private Button mSendButton;
    private ImageView mVoiceButton;
    private TextView mVoiceText;

    private MediaRecorder mRecorder;
    private FileOutputStream mRecordStream;
    /**
     * Non-null only between a successful start and the following up or cancel; stopRecord uses
     * this to tell whether a recording is running.
     */
    private File mRecordFile;

    private EmotionInputDetector(Activity activity) {
        mActivity = activity;
    }

    public static EmotionInputDetector with(Activity activity) {
        return new EmotionInputDetector(activity);
    }

    public EmotionInputDetector bindToEditText(EditText editText) {
        mEditText = editText;
        // Runs after every edit, including the clear in the send handler, so the send and add
        // buttons must already be bound before the text first changes.
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showSendButton(s.length() > 0);
            }
        });
        return this;
    }

    public EmotionInputDetector bindToAddButton(ImageView addButton) {
        mAddButton = addButton;
        return this;
    }

    public EmotionInputDetector bindToSendButton(Button sendButton) {
        mSendButton = sendButton;
        mSendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = mEditText.getText().toString();
                // Whitespace-only input is ignored and left in the box; any other text is posted
                // exactly as typed, untrimmed.
                if (TextUtils.isEmpty(text.trim())) {
                    return;
                }
                MessageEntity message = new MessageEntity();
                message.setContent(text);
                message.setSendBySelf(Constants.CHAT_ITEM_TYPE_RIGHT);
                EventBus.getDefault().post(message);
                // Clearing fires afterTextChanged with length 0, which hides the send button and
                // shows the add button again.
                mEditText.setText("");
            }
        });
        return this;
    }

    public EmotionInputDetector bindToVoiceButton(ImageView voiceButton) {
        mVoiceButton = voiceButton;
        mVoiceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mode is read from the label's visibility rather than kept in a flag: a
                // visible label switches back to typing, and anything else switches to voice.
                boolean toVoice = mVoiceText.getVisibility() != View.VISIBLE;
                mVoiceText.setVisibility(toVoice ? View.VISIBLE : View.GONE);
                mEditText.setVisibility(toVoice ? View.GONE : View.VISIBLE);
            }
        });
        return this;
    }

    public EmotionInputDetector bindToVoiceText(TextView voiceText) {
        mVoiceText = voiceText;
        mVoiceText.setText("按住 说话");
        mVoiceText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Consuming ACTION_DOWN keeps the rest of the gesture coming to this listener, so
                // the matching UP or CANCEL always reaches stopRecord; moves return false but
                // still arrive.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startRecord();
                        return true;
                    case MotionEvent.ACTION_UP:
                        stopRecord(true);
                        return true;
                    case MotionEvent.ACTION_CANCEL:
                        stopRecord(false);
                        return true;
                }
                return false;
            }
        });
        return this;
    }

    public EmotionInputDetector build() {
        // Starts in typing mode, with the buttons set from any text already present.
        mVoiceText.setVisibility(View.GONE);
        showSendButton(mEditText.getText().length() > 0);
        return this;
    }

    private void showSendButton(boolean hasText) {
        mSendButton.setVisibility(hasText ? View.VISIBLE : View.GONE);
        mAddButton.setVisibility(hasText ? View.GONE : View.VISIBLE);
    }

    /**
     * 录到外部存储的 wdkl/nurse/voice 下（收到的语音也下载到这里）；录音器写进先打开的文件
     */
    private void startRecord() {
        File dir = new File(Environment.getExternalStorageDirectory() + "/wdkl/nurse/voice");
        dir.mkdirs();
        mRecordFile = new File(dir, "wdkl" + Utils.getCurrentTime() + ".amr");
        try {
            mRecordStream = new FileOutputStream(mRecordFile);
            mRecorder = new MediaRecorder();
            // The calls follow the order MediaRecorder requires: source, output format, encoder,
            // output file, prepare, start. Reordering them throws IllegalStateException, which the
            // catch below handles as a failed recording.
            mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            // Records into the descriptor of the stream opened above, so that stream must stay
            // open until the recorder is released.
            mRecorder.setOutputFile(mRecordStream.getFD());
            mRecorder.prepare();
            mRecorder.start();
            mVoiceText.setText("松开 结束");
        } catch (Exception e) {
            Log.e("EmotionInputDetector", "record", e);
            ToastUtil.showToast(mActivity, "录音失败");
            // Releases whatever was created before the failure, deletes the partial file and
            // clears mRecordFile, so the finger's later release finds nothing to stop or send.
            releaseRecorder();
            mRecordFile.delete();
            mRecordFile = null;
        }
    }

    private void stopRecord(boolean send) {
        // The label is reset even when no recording started.
        mVoiceText.setText("按住 说话");
        if (mRecordFile == null) {
            return;
        }
        try {
            mRecorder.stop();
        } catch (RuntimeException e) {
            // 按下马上松开时没有录到声音
            Log.e("EmotionInputDetector", "stop", e);
            send = false;
        }
        // The recorder is released whether or not stop succeeded; the file is kept only when it is
        // posted.
        releaseRecorder();
        if (send) {
            MessageEntity message = new MessageEntity();
            message.setFilePath(mRecordFile.getAbsolutePath());
            message.setSendBySelf(Constants.CHAT_ITEM_TYPE_RIGHT);
            EventBus.getDefault().post(message);
        } else {
            mRecordFile.delete();
        }
        // Clearing the file makes any further up or cancel in the same gesture return early.
        mRecordFile = null;
    }

    private void releaseRecorder() {
        // The recorder is released before its output stream is closed, and each is nulled, so a
        // repeated call does nothing.
        if (mRecorder != null) {
            mRecorder.release();
            mRecorder = null;
        }
        if (mRecordStream != null) {
            try {
                mRecordStream.close();
            } catch (IOException ignored) {
                // nothing left to write
            }
            mRecordStream = null;
        }
    }
}
