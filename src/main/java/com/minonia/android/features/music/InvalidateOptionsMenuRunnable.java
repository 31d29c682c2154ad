/*
 * Runnable that, when the fragment has an activity, asks it to rebuild its options menu, then
 * updates the fragment's song info in either case.
 */
package com.minonia.android.features.music;

final class InvalidateOptionsMenuRunnable implements Runnable {
	final MusicPlayerFragment fragment;

    @Override
    public final void run() {
        if (fragment.getActivity() != null) {
            fragment.getActivity().supportInvalidateOptionsMenu();
        }
        fragment.updateSongInfo();
    }

	InvalidateOptionsMenuRunnable(MusicPlayerFragment musicPlayerFragment) {
		this.fragment = musicPlayerFragment;
	}

}
