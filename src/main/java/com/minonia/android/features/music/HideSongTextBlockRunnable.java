/*
 * Runnable that sets the fragment's song_text_block view to the visibility given at construction.
 * It does nothing when the fragment has no activity, no root view or no such view.
 */
package com.minonia.android.features.music;

import android.view.View;

import com.minonia.pcloud.android.syncdrive.R;

final class HideSongTextBlockRunnable implements Runnable {
	final MiniMusicPlayerFragment fragment;
	final int visibility;
	
	@Override
	public final void run() {
		if (null == fragment.getActivity()) {
			return;
		}
        View v = fragment.getView();
		if (null != v) {
			v = v.findViewById(R.id.song_text_block);
			if (null != v) {
				v.setVisibility(visibility);
			}
		}
	}

	HideSongTextBlockRunnable(MiniMusicPlayerFragment miniMusicPlayerFragment, int i) {
		this.fragment = miniMusicPlayerFragment;
		this.visibility = i;
	}
}
