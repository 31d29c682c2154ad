/*
 * Deletes a batch of playlist definitions off the caller's thread and reports one overall outcome
 * through a TaskCallback. Before execution the task registers itself with the callback.
 * doInBackground calls the data source once per parameter set, then onPostExecute sends either
 * success or the recorded error.
 */
package app.cache;

import com.google.auto.factory.AutoFactory;
import com.google.auto.factory.Provided;
import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.req.PlaylistDefinitionParameters;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ItemQueryDto;
import com.bridato.syncdrive.android.model.util.AsyncTask;
import com.minonia.android.util.Logger;

import app.callback7.TaskCallback;
import playlistapi.PlaylistDefinitionDataSource;
import app.feature.Placeholder;

import java.util.ArrayList;

@AutoFactory(allowSubclasses = true)
public final class PlaylistDefinitionTask extends AsyncTask<Void, Void, Boolean> {
    private ModelException error;
    private final PlaylistDefinitionDataSource service;
    private final TaskCallback<Boolean> callback;
    private final ArrayList<PlaylistDefinitionParameters> items;

    public PlaylistDefinitionTask(@Provided Logger logger, @Provided Placeholder taskContext, @Provided PlaylistDefinitionDataSource service2, ArrayList<PlaylistDefinitionParameters> arrayList, TaskCallback<Boolean> taskCallback) {
        super(logger, taskContext);
        this.service = service2;
        // A null list becomes an empty one, which makes doInBackground loop zero times and report
        // TRUE.
        if (arrayList != null) {
            this.items = arrayList;
        } else {
            this.items = new ArrayList<>();
        }
        this.callback = taskCallback;
    }

    @Override // com.bridato.syncdrive.android.model.util.AsyncTask
    protected final Boolean doInBackground(Void... voidArr) {
        Boolean bool = Boolean.TRUE;
        // A failed deletion does not stop the loop: every item is tried, the result becomes FALSE,
        // and error holds the exception of the last item that failed. Items [a, b, c] with b and c
        // failing give FALSE with c's error.
        for (PlaylistDefinitionParameters next : this.items) {
            try {
                if (false) {
                    throw (ModelException) null;
                }
                new ItemQueryDto().setFileName(next.getSpecificPlaylistUID());
                this.service.deletePlaylistDefinition(next);
            } catch (ModelException e) {
                this.error = e;
                bool = Boolean.FALSE;
            }
        }
        return bool;
    }

    @Override // com.bridato.syncdrive.android.model.util.AsyncTask
    protected final void onPostExecute(Boolean bool) {
        // TRUE means no deletion threw, including when the list was empty.
        if (bool.booleanValue()) {
            this.callback.onSuccess(bool);
        } else {
            this.callback.handleError(this.error);
        }
    }

    @Override // com.bridato.syncdrive.android.model.util.AsyncTask
    protected final void onPreExecute() {
        this.callback.setTask(this);
    }
}
