/*
 * Plays one video from the "url" extra in a JCVideoPlayerStandard. show builds and sends the
 * intent, the player gets the first chance at the back key, and playback is released whenever the
 * screen pauses.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities.sns;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.presentation.ui.base.BaseActivity;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

/**
 * 全屏播放一段视频（地址由 show 传入），点播放键开始
 */
public class VideoPlayActivity extends BaseActivity {

    JCVideoPlayerStandard videoView;

    public static void show(Context context, String url) {
        Intent intent = new Intent(context, VideoPlayActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_video_play;
    }

    @Override
    protected void init() {
        videoView = (JCVideoPlayerStandard) findViewById(R.id.video_view);
        // The title is empty, and playback waits until the user presses play.
        videoView.setUp(getIntent().getStringExtra("url"), JCVideoPlayer.SCREEN_LAYOUT_NORMAL, "");
        findViewById(R.id.titlebar_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // backPress returns true when the player used the key itself, for example to leave full
        // screen, and the activity then stays open.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases every player on pause, so sending the screen to the background stops the video.
        JCVideoPlayer.releaseAllVideos();
    }
}
