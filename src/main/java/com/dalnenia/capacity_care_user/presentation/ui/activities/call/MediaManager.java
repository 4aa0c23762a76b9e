/*
 * Plays one voice message at a time through a single static MediaPlayer that every caller shares.
 * Starting a new file reuses that player and stops whatever it was playing.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities.call;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;

/**
 * 播放语音留言；同一时间只放一条，新的一条会停掉上一条
 */
public class MediaManager {

    private static MediaPlayer mMediaPlayer;

    public static void playSound(String filePath, MediaPlayer.OnCompletionListener onCompletionListener) {
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
        } else {
            // reset stops the current clip and returns the player to idle, which setDataSource
            // needs before it can take a new file.
            mMediaPlayer.reset();
        }
        try {
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setOnCompletionListener(onCompletionListener);
            mMediaPlayer.setDataSource(filePath);
            // prepare blocks the calling thread until the file is ready to play.
            mMediaPlayer.prepare();
            mMediaPlayer.start();
        } catch (Exception e) {
            // 文件坏了或放不出来：当作播完，让调用方把动画停下
            Log.e("MediaManager", "playSound " + filePath, e);
            onCompletionListener.onCompletion(mMediaPlayer);
        }
    }
}
