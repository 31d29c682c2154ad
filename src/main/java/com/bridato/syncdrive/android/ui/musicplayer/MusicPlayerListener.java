/*
 * Callback contract for a music player: listeners learn which play-now item is selected, its
 * progress as completed and total counts, and each state change.
 */
package com.bridato.syncdrive.android.ui.musicplayer;

import com.minonia.android.features.music.PlayNowDescriptionItem;

public interface MusicPlayerListener {
	public enum State {
		Stopped,
		Preparing,
		Playing,
		CastLoadStart,
		CastLoadComplete,
		Paused,
		ShuffleStatusChanged,
		LoopStatusChanged
	};
        
	void onPlayNowItemSelected(PlayNowDescriptionItem mPlayingItem);
	void onPlayNowItemProgress(PlayNowDescriptionItem item, int mCompleted, int mTotal);
    void onPlayerStateChanged(State state);
}
