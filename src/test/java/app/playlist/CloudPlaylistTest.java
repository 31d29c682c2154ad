/*
 * Runs one playlist lifecycle against the cloud service through the app's playlist manager, wired
 * by hand. Every task factory shares the signed-in user's request settings, the playlist API and a
 * request builder. The fetch factory's playlists builder reaches the manager through a holder that
 * is filled after the manager is built. The test runs create, fetch, a fetch for a different media
 * mask, rename, delete and a final fetch in that order; each step after create works on the
 * playlist the create callback returned. Each callback writes into atomic references that are
 * checked right after the call, so the checks expect the callback to have run before the call
 * returns.
 */
package app.playlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.minonia.android.util.ClockProvider;
import com.minonia.mobilecomponents.android.clientsync.managers.ClientSyncManagerFactory;
import com.minonia.mobilecomponents.android.ixvavio.interfaces.dv_ext.PlayListApi;
import com.minonia.mobilecomponents.android.ixvavio.model.network.DvConfigurable;
import com.minonia.mobilecomponents.android.playlist.models.Playlist;
import com.minonia.mobilecomponents.android.playlist.models.PlaylistQuery;
import com.minonia.mobilecomponents.android.playlist.models.Playlists;
import com.minonia.mobilecomponents.android.playlist.models.PlaylistsBuilder;
import com.minonia.mobilecomponents.android.playlist.tasks.CreatePlaylistTaskFactory;
import com.minonia.mobilecomponents.android.playlist.tasks.DeletePlaylistTaskFactory;
import com.minonia.mobilecomponents.android.playlist.tasks.FetchPlaylistsTaskFactory;
import com.minonia.mobilecomponents.android.playlist.tasks.PlaylistTaskFactory;
import com.minonia.mobilecomponents.android.playlist.tasks.UpdatePlaylistMetadataTaskFactory;
import com.minonia.mobilecomponents.android.playlist.util.PlaylistUtil;

import apirequest.ApiRequestHeaders;
import app.concurrency.DispatcherProvider;
import cloudservice.AppCloudClients;
import request.PlaylistApiRequestBuilder;

/**
 * Creates a photo playlist through the app's playlist manager and its tasks, lists the user's
 * photo playlists, renames the playlist and deletes it, each against the cloud service.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CloudPlaylistTest {

    /**
     * Kept in a field so tearDown can close the clients even when an assertion fails partway
     * through.
     */
    private AppCloudClients clients;

    @After
    public void tearDown() throws Exception {
        if (clients != null) {
            clients.close();
        }
    }

    @Test
    public void createdPlaylistIsListedRenamedAndDeleted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        clients = new AppCloudClients(app, AppCloudClients.freshStore("CloudPlaylistTest"));
        // The fresh user name means the listing's total count of exactly one includes only the
        // playlist created here.
        clients.signIn("playlists" + System.nanoTime());

        // The playlist client as the component joins it: the request settings of the signed-in
        // user, the playlist API of the storage family, and the task factories over them.
        DvConfigurable dv = new ApiRequestHeaders(clients.session(), clients.config, clients.clientInfo, clients.account,
                clients.authHeaders, clients.credentials);
        // The API is fetched once; every factory and the manager get this same instance through
        // lambdas.
        PlayListApi api = clients.dvApi(PlayListApi.class);
        PlaylistApiRequestBuilder requests = new PlaylistApiRequestBuilder(dv);
        ClockProvider clock = new ClockProvider(app);
        // The playlists here name no files, so the local sync cache is never asked for them.
        javax.inject.Provider<Object> noCache = () -> {
            throw new AssertionError("the local sync cache is not used for playlists without paths");
        };
        // The same throwing provider fills all twelve slots; cast() changes only its generic type,
        // and because the provider never returns a value, no wrongly typed object can come out of
        // it.
        ClientSyncManagerFactory syncCache = new ClientSyncManagerFactory(cast(noCache), cast(noCache), cast(noCache),
                cast(noCache), cast(noCache), cast(noCache), cast(noCache), cast(noCache), cast(noCache), cast(noCache),
                cast(noCache), cast(noCache));
        // The holder breaks a cycle: the playlists builder needs the manager, which does not exist
        // until its factories are built. holder::get is read only when the builder calls it, and
        // returns null before set().
        AtomicReference<PlaylistManager> holder = new AtomicReference<>();
        PlaylistManager manager = new PlaylistManager(clients.log, dv, () -> api, new DispatcherProvider(), requests,
                new CreatePlaylistTaskFactory(() -> clients.log, () -> api, () -> dv, () -> requests, () -> syncCache, () -> clock),
                new DeletePlaylistTaskFactory(() -> clients.log, () -> api, () -> dv, () -> requests),
                new FetchPlaylistsTaskFactory(() -> api, () -> clients.log, () -> dv, () -> requests, () -> syncCache,
                        () -> clock, () -> new PlaylistsBuilder(holder::get)),
                new UpdatePlaylistMetadataTaskFactory(() -> clients.log, () -> api, () -> dv, () -> requests,
                        () -> syncCache, () -> clock),
                new PlaylistTaskFactory(() -> clients.log, () -> api, () -> dv, () -> requests),
                new PlaylistTaskFactory(() -> clients.log, () -> api, () -> dv, () -> requests),
                new PlaylistUtil(clients.log));
        // Set before the first manager call, so the builder sees the manager from then on.
        holder.set(manager);

        Playlist wanted = new Playlist();
        wanted.setName("Summer");
        // The first and last fetches below pass this same mask, 0x20; the middle fetch passes 0x40
        // and must find nothing.
        wanted.setMediaTypeMask(0x20);
        wanted.setClientAttributes(Collections.singletonMap("cover", "beach.jpg"));
        AtomicReference<Playlist> created = new AtomicReference<>();
        AtomicReference<Throwable> failure = new AtomicReference<>();
        // The callback is a Kotlin function type, so it has to return Unit.INSTANCE; it records
        // both the result and the error.
        manager.createPlaylist(wanted, (playlist, error) -> {
            created.set(playlist);
            failure.set(error);
            return kotlin.Unit.INSTANCE;
        });
        assertNull(failure.get());
        // The uid and creation date are not set on the request object, so these checks show they
        // were filled in from the service's answer.
        assertNotNull(created.get().getUid());
        assertEquals("Summer", created.get().getName());
        assertEquals(0x20, created.get().getMediaTypeMask());
        assertEquals("beach.jpg", created.get().getClientAttributes().get("cover"));
        assertNotNull(created.get().getCreationDate());

        AtomicReference<Playlists> listed = new AtomicReference<>();
        manager.fetchPlaylists(new PlaylistQuery(0, 10, "name", true), 0x20, (playlists, error) -> {
            listed.set(playlists);
            failure.set(error);
            return kotlin.Unit.INSTANCE;
        });
        assertNull(failure.get());
        assertEquals(1, listed.get().getTotalCount());
        // The pages map is keyed from 1 here: page 1's first entry must be the created playlist.
        assertEquals(created.get().getUid(), listed.get().getPages().get(1).get(0).getUid());
        // A video listing holds no photo playlist (the app reports an empty listing as no result).
        manager.fetchPlaylists(new PlaylistQuery(0, 10, "name", true), 0x40, (playlists, error) -> {
            listed.set(playlists);
            return kotlin.Unit.INSTANCE;
        });
        // Both null and a zero total count are accepted as an empty listing.
        assertTrue(listed.get() == null || listed.get().getTotalCount() == 0);

        // This is the same object the create callback returned, so created.get() also reads the
        // new name from here on; the uid comparisons still hold because only the name changes.
        Playlist renamed = created.get();
        renamed.setName("Summer 2026");
        AtomicReference<Playlist> updated = new AtomicReference<>();
        manager.updatePlaylistMetadata(renamed, (playlist, error) -> {
            updated.set(playlist);
            failure.set(error);
            return kotlin.Unit.INSTANCE;
        });
        assertNull(failure.get());
        assertEquals("Summer 2026", updated.get().getName());
        assertEquals(created.get().getUid(), updated.get().getUid());

        AtomicReference<Boolean> deleted = new AtomicReference<>();
        // The delete is sent for the renamed object, which still carries the uid from the service.
        manager.deletePlaylist(renamed, (ok, error) -> {
            deleted.set(ok);
            return kotlin.Unit.INSTANCE;
        });
        assertTrue(deleted.get());
        // After the delete, the listing for mask 0x20 must be null or report zero playlists.
        manager.fetchPlaylists(new PlaylistQuery(0, 10, "name", true), 0x20, (playlists, error) -> {
            listed.set(playlists);
            return kotlin.Unit.INSTANCE;
        });
        assertTrue(listed.get() == null || listed.get().getTotalCount() == 0);
    }

    /**
     * Casting through the wildcard lets Provider<Object> become Provider<T>; a direct cast would
     * not compile, and the unchecked cast does no runtime check because of erasure.
     */
    @SuppressWarnings("unchecked")
    private static <T> javax.inject.Provider<T> cast(javax.inject.Provider<Object> provider) {
        return (javax.inject.Provider<T>) (javax.inject.Provider<?>) provider;
    }
}
