package com.minonia.mobilecomponents.android.ixvavio.model.dv_ext;

import androidx.annotation.Keep;

import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * One page of the playlist list: the playlistDefinition children, inline with no wrapper, and the
 * total number of playlists. The list may be null when none are present; totalCount reads 0 when
 * absent.
 */
@Keep
@Root(strict = false)
public class PlaylistDefinition {

    @ElementList(inline = true, required = false, entry = "playlistDefinition")
    private List<PlaylistDefinitionModel> playlistDefinition;

    @Attribute(required = false)
    private long totalCount;

    public List<PlaylistDefinitionModel> getPlaylistDefinition() {
        return playlistDefinition;
    }

    public void setPlaylistDefinition(final List<PlaylistDefinitionModel> playlistDefinition) {
        this.playlistDefinition = playlistDefinition;
    }

    public long getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(final long totalCount) {
        this.totalCount = totalCount;
    }

    @Override
    public String toString() {
        return "PlaylistDefinition [playlistDefinition = " + playlistDefinition + ", totalCount = " + totalCount + "]";
    }
}
