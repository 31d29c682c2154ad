/*
 * Holds one page of definitions; totalCount is set separately from the list, so nothing ties it to
 * the number of definitions in the list.
 */
package playlistapi.model;

import java.util.List;

/**
 * One page of playlist definitions, with the total number of definitions.
 */
public class PlaylistDefinitionResult {

    private int totalCount;
    /**
     * Null until set; the list is stored and returned as the same object.
     */
    private List<PlaylistDefinition2> playlistDefinitions;

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public List<PlaylistDefinition2> getPlaylistDefinitions() {
        return playlistDefinitions;
    }

    public void setPlaylistDefinitions(List<PlaylistDefinition2> playlistDefinitions) {
        this.playlistDefinitions = playlistDefinitions;
    }
}
