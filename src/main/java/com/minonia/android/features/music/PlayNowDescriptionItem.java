package com.minonia.android.features.music;

import android.net.Uri;

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.SongDescriptionItem;

import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * An entry of the play-now queue: a song and the id of its place in the queue. The same song may stand in
 * the queue more than once, each time as its own entry, so the entry's id (its {@link #hashCode()}) is not
 * the song's; the queue store keeps it with the song and finds, reorders and removes entries by it.
 * The entry stands in the queue's item lists; what it shows and plays is its song's.
 */
public final class PlayNowDescriptionItem extends DescriptionItem {

    private static final long serialVersionUID = 1L;

    /** Ids of new entries: counted up from a random start, so they do not repeat within the process. */
    private static final AtomicInteger NEXT_ID = new AtomicInteger(new Random().nextInt());

    private final SongDescriptionItem songDescriptionItem;
    private final int id;

    /**
     * True until the first "playing" report of a cast device for this entry; a cast session uses it to do
     * its first-playback work once.
     */
    public volatile boolean initialPlayback = true;

    /**
     * A new queue entry for {@code songDescriptionItem}, with a new id.
     */
    public PlayNowDescriptionItem(final SongDescriptionItem songDescriptionItem) {
        this(songDescriptionItem, NEXT_ID.getAndIncrement());
    }

    /**
     * The queue entry with the id {@code id} (read back from the queue store, or kept when the song of an
     * entry is replaced).
     */
    public PlayNowDescriptionItem(final SongDescriptionItem songDescriptionItem, final int id) {
        this.songDescriptionItem = songDescriptionItem;
        this.id = id;
    }

    public SongDescriptionItem getSongDescriptionItem() {
        return songDescriptionItem;
    }

    @Override
    public String getContentToken() {
        return songDescriptionItem.getContentToken();
    }

    @Override
    public String getLocalFilePath() {
        return songDescriptionItem.getLocalFilePath();
    }

    @Override
    public Uri getUri() {
        return songDescriptionItem.getUri();
    }

    @Override
    public String getExtension() {
        return songDescriptionItem.getExtension();
    }

    @Override
    public boolean isPrivateItem() {
        return songDescriptionItem.isPrivateItem();
    }

    /**
     * The id of the entry in the queue.
     */
    @Override
    public int hashCode() {
        return id;
    }

    /**
     * Two entries are the same when they have the same id, whatever song they hold.
     */
    @Override
    public boolean equals(final Object other) {
        return other instanceof PlayNowDescriptionItem && ((PlayNowDescriptionItem) other).id == id;
    }

    @Override
    public String toString() {
        return "PlayNowDescriptionItem[id=" + id + ", song=" + songDescriptionItem + ']';
    }
}
