/*
 * Fetches one playlist definition model from the remote service off the caller's thread and
 * reports it through a TaskCallback. onPreExecute registers the task with the callback.
 * doInBackground performs the fetch and keeps any ModelException. onPostExecute routes a null
 * model to handleError and any other model to onSuccess.
 */
package app.cache;

import com.google.auto.factory.AutoFactory;
import com.google.auto.factory.Provided;
import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.util.AsyncTask;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.ixvavio.model.dv_ext.PlaylistDefinitionModel;

import app.callback7.TaskCallback;
import playlistapi.PlaylistDefinitionRemote;
import app.feature.Placeholder;

import java.util.Map;

@AutoFactory(allowSubclasses = true)
public final class PlaylistModelTask extends AsyncTask<Void, Void, PlaylistDefinitionModel> {
    private final TaskCallback<PlaylistDefinitionModel> callback;
    Map<String, String> extraMap;
    private String[] fields;
    private boolean flag;
    private ModelException mLastAsyncError;
    Map<String, String> paramsMap;
    private String specificPlaylistId;
    private final PlaylistDefinitionRemote specificPlaylistService;
    private String specificPlaylistUID;

    public PlaylistModelTask(@Provided Logger logger, @Provided Placeholder taskContext, @Provided PlaylistDefinitionRemote playlistDefinitionRemote, String str, String str2, String[] strArr, boolean z, Map<String, String> map, Map<String, String> map2, TaskCallback<PlaylistDefinitionModel> taskCallback) {
        super(logger, taskContext);
        this.specificPlaylistService = playlistDefinitionRemote;
        this.specificPlaylistUID = str;
        this.specificPlaylistId = str2;
        this.fields = strArr;
        this.flag = z;
        this.paramsMap = map;
        this.extraMap = map2;
        this.callback = taskCallback;
    }

    @Override // com.bridato.syncdrive.android.model.util.AsyncTask
    protected final PlaylistDefinitionModel doInBackground(Void... voidArr) {
        try {
            // The callback's task reference is cleared when background work begins, so it is set
            // only between onPreExecute and the start of the fetch.
            this.callback.setTask(null);
            return this.specificPlaylistService.fetchPlaylists(this.specificPlaylistUID, this.specificPlaylistId, this.fields, this.flag, this.paramsMap, this.extraMap);
        } catch (ModelException e) {
            this.mLastAsyncError = e;
            // Null is the error signal to onPostExecute, which then passes the stored exception.
            return null;
        }
    }

    @Override // com.bridato.syncdrive.android.model.util.AsyncTask
    protected final void onPostExecute(PlaylistDefinitionModel playlistDefinitionModel) {
        PlaylistDefinitionModel playlistDefinitionModel2 = playlistDefinitionModel;
        // A null model goes to handleError whether it came from the exception path or was returned
        // by the remote, in which case mLastAsyncError may be null.
        if (playlistDefinitionModel2 == null) {
            this.callback.handleError(this.mLastAsyncError);
        } else {
            this.callback.onSuccess(playlistDefinitionModel2);
        }
    }

    @Override // com.bridato.syncdrive.android.model.util.AsyncTask
    protected final void onPreExecute() {
        this.callback.setTask(this);
    }
}
