/*
 * Creates PlaylistModelTask objects, combining three injected services with the per-call query
 * values and callback.
 */
package app.cache;

import androidx.appcompat.widget.r_2;

import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.ixvavio.model.dv_ext.PlaylistDefinitionModel;

import app.callback7.TaskCallback;
import playlistapi.PlaylistDefinitionRemote;
import app.feature.Placeholder;

import java.util.Map;

import javax.inject.Provider;

public final class PlaylistModelTaskFactory {
    private final Provider<Logger> clientProvider;
    private final Provider<Placeholder> taskContextProvider;
    private final Provider<PlaylistDefinitionRemote> serviceProvider;

    public PlaylistModelTaskFactory(Provider<Logger> provider, Provider<Placeholder> provider2, Provider<PlaylistDefinitionRemote> provider3) {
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
     * Only the three provided services and the callback are null-checked; the strings, array, flag
     * and maps may be null.
     */
    public final PlaylistModelTask create(String str, String str2, String[] strArr, boolean z, Map<String, String> map, Map<String, String> map2, TaskCallback<PlaylistDefinitionModel> taskCallback) {
        Logger logger = this.clientProvider.get();
        checkNotNull(logger, 1);
        Logger logger2 = logger;
        Placeholder taskContext = this.taskContextProvider.get();
        checkNotNull(taskContext, 2);
        Placeholder taskContext2 = taskContext;
        PlaylistDefinitionRemote playlistDefinitionRemote = this.serviceProvider.get();
        checkNotNull(playlistDefinitionRemote, 3);
        // Index 10 is the callback's position among PlaylistModelTask's ten constructor
        // parameters, counting the three provided ones first.
        checkNotNull(taskCallback, 10);
        return new PlaylistModelTask(logger2, taskContext2, playlistDefinitionRemote, str, str2, strArr, z, map, map2, taskCallback);
    }
}
