package com.minonia.android.features.music;

final class SetViewVisibilityRunnable implements Runnable {
	final MiniMusicPlayerFragment fragment;
	final int visibility;
	
	SetViewVisibilityRunnable(MiniMusicPlayerFragment miniMusicPlayerFragment, int i) {
		this.fragment = miniMusicPlayerFragment;
		this.visibility = i;
	}

	@Override
	public final void run() {
		// albumArtView must be set before this runs. Nothing here checks for null or a detached
		// fragment.
		fragment.albumArtView.setVisibility(visibility);
	}
}
