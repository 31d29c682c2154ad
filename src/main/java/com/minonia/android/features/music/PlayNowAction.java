/*
 * Callback that, when run, hands a one-item list holding the stored item to the fragment's
 * analyticsHelper.launchShare, along with a SONG query, the autoPlay flag and true.
 */
package com.minonia.android.features.music;

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.bridato.syncdrive.android.ui.util.ActionCallback;

import java.util.ArrayList;
import java.util.Objects;

public final class PlayNowAction implements ActionCallback {
    public final RecentlyPlayedSongsFragment fragment;
    public final DescriptionItem descriptionItem;
    public final boolean autoPlay;

    public PlayNowAction(final RecentlyPlayedSongsFragment pFragment, final DescriptionItem item,
            final boolean pAutoPlay) {
        this.fragment = pFragment;
        descriptionItem = item;
        autoPlay = pAutoPlay;
    }

    @Override
    public final void onAction() {
        RecentlyPlayedSongsFragment musicFragment = fragment;
        DescriptionItem descItem = descriptionItem;
        boolean auto = autoPlay;
        int position = RecentlyPlayedSongsFragment.INITIAL_POSITION;
        // A null fragment throws NullPointerException here, before the list is built.
        Objects.requireNonNull(musicFragment);
        ArrayList<DescriptionItem> items = new ArrayList<DescriptionItem>();
        items.add(descItem);
        // getActivity() returns null if the fragment is no longer attached, and that value is
        // passed on as is; the last argument is always null.
        musicFragment.analyticsHelper.launchShare(musicFragment.getActivity(),
                items, new ListQueryDto("SONG"), auto, true, null);
    }
}
