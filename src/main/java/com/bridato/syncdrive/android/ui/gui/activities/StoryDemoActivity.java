/*
 * Plays a demo video whose path comes from configManager, with media controls and a progress bar
 * until the video is ready, and finishes when playback completes. onResume also starts and binds
 * MusicService so background music can be paused while the video plays. The pause happens in
 * onPrepared if the service is already connected, or in onServiceConnected if the video was
 * prepared first. The shared prepared flag covers either order.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.VideoView;

import com.minonia.android.features.music.MusicPlayerListener;
import com.minonia.android.features.music.MusicService;
import com.minonia.pcloud.android.syncdrive.R;

import java.util.Objects;

public class StoryDemoActivity extends BaseStatusActivity implements MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener {

    demo.DemoProvider demoProvider;
    /**
     * Set once the video is prepared, so a service that connects later still gets paused.
     */
    public boolean prepared;
    apiconfig.SncConfigManager configManager;
    MusicService musicService;
    MusicServiceConnection musicServiceConnection;
    protected ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.story_demo_video_play);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The views and the video are set up again on every resume, so playback restarts from the
        // path each time.
        VideoView myVideoView = (VideoView) findViewById(R.id.myvideoview);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);

        progressBar.setVisibility(View.VISIBLE);

        // Throws NullPointerException right away if demoProvider was never set.
        Objects.requireNonNull(demoProvider);
        MediaController mediacontroller = new MediaController(this);
        myVideoView.setOnPreparedListener(this);
        myVideoView.setOnCompletionListener(this);
        mediacontroller.setAnchorView(myVideoView);
        myVideoView.setMediaController(mediacontroller);
        myVideoView.setVideoPath(configManager.getSavedStoriesVideoUrl2());
        myVideoView.start();
        // Binds only when no binding is held. Starting the service first keeps it alive after the
        // binding ends.
        if (musicServiceConnection == null) {
            // bind with music service
            Context mContext = getApplicationContext();
            mContext.startService(new Intent(mContext, MusicService.class));
            musicServiceConnection = new MusicServiceConnection(this);
            mContext.bindService(new Intent(mContext, MusicService.class),
                    musicServiceConnection, BIND_AUTO_CREATE);
        }
    }

    @Override
    protected void onDestroy() {
        // Unbinds through the application context, the same one used to bind, then clears the
        // field so a later resume can bind again.
        if (musicServiceConnection != null) {
            getApplicationContext().unbindService(musicServiceConnection);
            musicServiceConnection = null;
        }
        musicService = null;
        super.onDestroy();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Closing on completion returns the user to the previous screen without further input.
        finish();
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        if (progressBar != null) {
            progressBar.setVisibility(View.INVISIBLE);
        }
        prepared = true;
        pauseMusicService();
    }

    public void pauseMusicService() {
        // Pauses only when the service reports Playing, so a stopped or paused player is left
        // alone.
        if (musicService != null && MusicPlayerListener.State.Playing == musicService.getPlayerState()) {
            logger.v("demoActivity", "MusicService Paused");
            musicService.pausePlayback();
        }
    }

    /**
     * Static nested class that holds its activity through an explicit field instead of an implicit
     * outer reference.
     */
    public static final class MusicServiceConnection implements ServiceConnection {
        public StoryDemoActivity activity;

        public MusicServiceConnection(final StoryDemoActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onServiceConnected(final ComponentName name, final IBinder serviceBinder) {
            activity.logger.v("demoActivity", "MusicService Connected");

            activity.musicService = ((MusicService.MusicBinder) serviceBinder).getService();
            if (activity.prepared) {
                activity.pauseMusicService();
            }
        }

        @Override
        public void onServiceDisconnected(final ComponentName name) {
            activity.logger.v("demoActivity", "MusicService Disconnected");
            // Cleared until the service connects again.
            activity.musicService = null;
        }
    }
}
