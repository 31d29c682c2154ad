/*
 * Callbacks for music player observers: state changes, the selected play-now item, and an item's
 * index within a list of a given size.
 */
package com.minonia.android.features.music;

public interface MusicPlayerListener {
    public enum State {
        Stopped, Preparing, Playing, CastLoadStart, CastLoadComplete, Paused, ShuffleStatusChanged, LoopStatusChanged
    }

    void onPlayNowItemPositionChanged(PlayNowDescriptionItem item, int index, int listSize);

    void onStateChanged(State state);

    void onPlayNowItemSelected(PlayNowDescriptionItem item);
}
