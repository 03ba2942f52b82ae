/*
 * Plays the video at the "url" extra in a VideoView with a MediaController for play, pause and
 * seek, starting at once in onCreate and pausing when the screen leaves the foreground.
 */
package main.activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import com.test.common.R;

/**
 * 播放网页传来的视频，地址在 extra "url"
 */
public class VideoPlayActivity extends Activity {
    private VideoView mVideoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);
        mVideoView = (VideoView) findViewById(R.id.video_play_vv);
        MediaController controller = new MediaController(this);
        // Anchoring to the VideoView places the controller bar over the video.
        controller.setAnchorView(mVideoView);
        mVideoView.setMediaController(controller);
        // The extra must be present, because Uri.parse throws NullPointerException on null.
        mVideoView.setVideoURI(Uri.parse(getIntent().getStringExtra("url")));
        mVideoView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mVideoView.pause();
    }
}
