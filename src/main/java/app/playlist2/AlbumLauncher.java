/*
 * Turns a list of description items into an album-creation Intent and hands it, together with a
 * task handler, to an object built for the given activity.
 */
package app.playlist2;

import android.app.Activity;
import android.content.Intent;

import app.download.task.TaskHandler;
import app.producers.IntentFactory;
import app.service2.PreferenceStore;
import app.service2.StoriesFeatureFlag;

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.ui.util.AlbumIntentFactoryProvider;
import com.minonia.android.util.Logger;

import java.util.List;
import java.util.Objects;

/**
 * Only log, launcher, session and tracker are read by createAlbum.
 */
public final class AlbumLauncher {

    private final Logger log;
    private final AlbumIntentFactoryProvider launcher;
    private final IntentFactory session;
    private final PreferenceStore repository;
    private final StoriesFeatureFlag tracker;

    public AlbumLauncher(Logger logger, AlbumIntentFactoryProvider albumIntentFactoryProvider, IntentFactory intentFactory, PreferenceStore preferenceStore, StoriesFeatureFlag storiesFeatureFlag) {
        this.log = logger;
        this.launcher = albumIntentFactoryProvider;
        this.session = intentFactory;
        this.repository = preferenceStore;
        this.tracker = storiesFeatureFlag;
    }

    public final void createAlbum(List<? extends DescriptionItem> items, String name, Activity activity, TaskHandler handler) {
        String repoPath;
        // The array keeps the item positions, so a null item leaves a null slot; for example, [a,
        // null, b] becomes [pathA, null, pathB].
        String[] repoPaths = new String[items.size()];
        for (int i2 = 0; i2 < items.size(); i2++) {
            if (items.get(i2) != null) {
                repoPath = items.get(i2).getSingleDescriptionItemRepoPath();
                // Each repo path is logged at debug level under tag "c".
                this.log.d("c", "The repo path for DescItem is %s", repoPath);
                repoPaths[i2] = repoPath;
            }
        }
        // Throws NullPointerException when no IntentFactory was injected, before any Intent is
        // built.
        Objects.requireNonNull(session);
        Intent intent = new Intent();
        intent.putExtra("playlist_name", name);
        intent.putExtra("repos_path", repoPaths);
        intent.putExtra("is_to_show_toast", true);
        intent.putExtra("is_first_album_created", true);
        intent.putExtra("AlbumCreatedFrom", "Cloud");
        // The Category extra, 2, is added only while the stories flag is enabled; otherwise the
        // Intent has no Category key.
        if (tracker.isEnabled()) {
            intent.putExtra("Category", 2);
        }
        // The media type passed along with the Intent is always "image-video".
        launcher.create(activity).handleAlbumCreated(intent, "image-video", handler);
    }
}
