/*
 * Builds a real play-now store from the app's logger and stream factories, fills it with three
 * songs, removes the first by hash code, and reads pages back as file names. Every page is read
 * through the store's paging call, so the test checks that paging follows the queue after a
 * removal rather than the list as first added.
 */
package com.minonia.android.features.music;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.SongDescriptionItem;
import com.bridato.syncdrive.android.model.util.DefaultOutputStreamFactory;
import com.bridato.syncdrive.android.model.util.LogImpl;
import com.bridato.syncdrive.android.model.util.ObjectStreamRegistry;
import com.minonia.android.util.Logger;
import com.minonia.mockable.java.lang.ThreadUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import streams.ObjectReaderFactory;

/** The play-now queue that the music player pages through. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PlayNowStoreTest {

    /**
     * Casts each result item to PlayNowDescriptionItem, so a page holding any other item type
     * throws ClassCastException rather than returning names.
     */
    private static List<String> page(PlayNowStore store, int startItem, int count) {
        List<String> names = new ArrayList<>();
        for (DescriptionItem item : store.getPlayNowPage(startItem, count).getResultList()) {
            names.add(((PlayNowDescriptionItem) item).getSongDescriptionItem().getFileName());
        }
        return names;
    }

    @Test
    public void pagesFollowTheQueueAfterASongIsRemoved() {
        Logger logger = new LogImpl(new ThreadUtils(), RuntimeEnvironment.getApplication(), "SyncDrive");
        PlayNowStore store = new PlayNowStore(RuntimeEnvironment.getApplication(), logger,
                new DefaultOutputStreamFactory(new ObjectStreamRegistry(logger)), new ObjectReaderFactory());
        List<DescriptionItem> songs = new ArrayList<>();
        for (String name : new String[]{"a.mp3", "b.mp3", "c.mp3"}) {
            SongDescriptionItem song = new SongDescriptionItem();
            song.setFileName(name);
            song.setIdPathFile("/music/" + name);
            songs.add(song);
        }
        store.addSongs(songs, 0);
        // The removal key is the hash code of the very item passed to addSongs, so the store must
        // match songs by that value.
        store.removeBySongHashCodes(new ArrayList<>(Arrays.asList(songs.get(0).hashCode())));

        // Item 1 is the first song left: with a removed, the queue is b, c, and a page from 1 of
        // length 2 returns both.
        assertEquals(Arrays.asList("b.mp3", "c.mp3"), page(store, 1, 2));
        // Starting at 3 is past the two remaining songs and yields an empty page, not an
        // exception.
        assertEquals(Arrays.asList(), page(store, 3, 2));
    }
}
