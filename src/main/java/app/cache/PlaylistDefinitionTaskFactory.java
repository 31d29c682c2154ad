/*
 * Creates PlaylistDefinitionTask objects, combining three injected services with the per-call list
 * and callback.
 */
package app.cache;

import androidx.appcompat.widget.r_2;

import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.req.PlaylistDefinitionParameters;
import com.minonia.android.util.Logger;

import app.callback7.TaskCallback;
import playlistapi.PlaylistDefinitionDataSource;
import app.feature.Placeholder;

import java.util.ArrayList;

import javax.inject.Provider;

/**
 * Builds PlaylistDefinitionTask instances. It takes a fresh Logger, Placeholder and data source
 * from the providers on every create call.
 */
public final class PlaylistDefinitionTaskFactory {
    private final Provider<Logger> clientProvider;
    private final Provider<Placeholder> taskContextProvider;
    private final Provider<PlaylistDefinitionDataSource> serviceProvider;

    public PlaylistDefinitionTaskFactory(Provider<Logger> provider, Provider<Placeholder> provider2, Provider<PlaylistDefinitionDataSource> provider3) {
        // Each provider is checked once here; the number is the position of the matching parameter
        // in this constructor and in the task's constructor.
        checkNotNull(provider, 1);
        this.clientProvider = provider;
        checkNotNull(provider2, 2);
        this.taskContextProvider = provider2;
        checkNotNull(provider3, 3);
        this.serviceProvider = provider3;
    }

    /**
     * Throws NullPointerException for a null value and otherwise returns it unchanged.
     */
    private static <T> T checkNotNull(T t, int i) {
        if (t == null) {
            throw new NullPointerException(r_2.a("@AutoFactory method argument is null but is not marked @Nullable. Argument index: ", i));
        }
        return t;
    }

    /**
     * Only the three provided services are null-checked; a null list is accepted because the task
     * swaps it for an empty one, and the callback is passed on unchecked. A provider that returns
     * null makes this call throw before any task is built.
     */
    public final PlaylistDefinitionTask create(ArrayList<PlaylistDefinitionParameters> arrayList, TaskCallback<Boolean> taskCallback) {
        Logger logger = this.clientProvider.get();
        checkNotNull(logger, 1);
        Logger logger2 = logger;
        Placeholder taskContext = this.taskContextProvider.get();
        checkNotNull(taskContext, 2);
        PlaylistDefinitionDataSource playlistDefinitionDataSource = this.serviceProvider.get();
        checkNotNull(playlistDefinitionDataSource, 3);
        return new PlaylistDefinitionTask(logger2, taskContext, playlistDefinitionDataSource, arrayList, taskCallback);
    }
}
