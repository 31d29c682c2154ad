/*
 * MediaPlayer subclass that routes playback to a cast session while the cast controller reports a
 * connection, and otherwise acts as the platform player. Both data-source setters remember the
 * song item, and prepareAsync later casts it. The state field changes to CastLoadStart inside
 * prepareAsync and to any other value only through setState, and it decides what isPlaying reports
 * while casting.
 */
package com.minonia.android.features.music;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import com.bridato.syncdrive.android.model.gui.description.dto.SongDescriptionItem;
import com.bridato.syncdrive.android.ui.cast.CastSessionController;

import java.io.FileDescriptor;
import java.io.IOException;
import java.util.HashMap;

public final class CastMediaPlayer extends MediaPlayer {

    private CastSessionController castController;
    /**
     * Starts as Stopped; isPlaying while connected is true only when this holds Playing.
     */
    private MusicPlayerListener.State state = MusicPlayerListener.State.Stopped;
    private SongDescriptionItem songItem;

    public CastMediaPlayer(CastSessionController cast) {
        castController = cast;
    }

    public final void setDataSourceWithAuth(Context context, String uri, 
            SongDescriptionItem descriptionItem, String authToken) throws IOException	{
        
    	HashMap<String, String> headers = new HashMap<String, String>();
        // Example: token abc gives the header value NWB token="abc" authVersion="1.0", sent with
        // the URI request.
        String auth = String.format("NWB token=\"%s\" authVersion=\"1.0\"", authToken);
        headers.put("Authorization", auth);
        songItem = descriptionItem;
        setDataSource(context, Uri.parse(uri), headers);            
    }

    public final void setFileDataSource(FileDescriptor fd, SongDescriptionItem descriptionItem) 
            throws IOException {
        
    	songItem = descriptionItem;
        setDataSource(fd);
    }
    
    @Override
    public final int getDuration() {
        // While connected, the duration is reported as 0 instead of the local player's value.
        return castController.isConnected() ? 0 : super.getDuration();
    }
    
    /**
     * The platform's MediaPlayer constructor already asks this (its time provider), before the
     * cast controller is set: the local player answers then.
     */
    @Override
    public final boolean isPlaying() {
        return castController != null && castController.isConnected() ? MusicPlayerListener.State.Playing == state
                : super.isPlaying();
    }
    
    @Override
    public final void pause() {
        if (castController.isConnected()) {
            castController.pausePlayback();
        } else {
            super.pause();
        }
    }
    
    @Override
    public final void prepareAsync() {
        // The CastLoadStart check stops a repeated call from casting the same load twice, and a
        // null song item skips casting; the local prepareAsync runs in every case.
        if (castController.isConnected() 
                && MusicPlayerListener.State.CastLoadStart != state 
                && null != songItem) {
            state = MusicPlayerListener.State.CastLoadStart;
            castController.castItem(songItem);
        }
        super.prepareAsync();
    }

    @Override
    public final void setVolume(float leftVolume, float rightVolume) {
        // While connected, volume calls are dropped; the local volume is set only when not
        // casting.
        if (!castController.isConnected()) {
            super.setVolume(leftVolume, rightVolume);
        }
    }
    
    @Override
    public final void start() {
        // While connected, start stops the cast session, and the local player is not started.
        if (castController.isConnected()) {
            castController.stopSession();
        } else {
            super.start();
        }
    }

    public final void setState(MusicPlayerListener.State state) {
        this.state = state;
    }

}
