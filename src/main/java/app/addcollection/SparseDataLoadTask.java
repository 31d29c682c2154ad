/*
 * Loads a sparse array of sections for a query off the main thread and hands it to a callback.
 * doInBackground asks the section provider for the sections, and onPostExecute passes that result,
 * which may be null, to the callback when one was given.
 */
package app.addcollection;

import android.util.SparseArray;

import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.bridato.syncdrive.android.model.util.AsyncTask;
import com.minonia.android.util.Logger;

import app.feature.Placeholder;
import app.datetime.LocalisedDateFormatter;
import app.flashback2.SectionAdapter;
import app.callback7.TaskCallback;
import gallery.section.SectionProvider;

public final class SparseDataLoadTask extends AsyncTask<Void, Void, SparseArray<SectionAdapter.Section>> {

    SectionProvider loader;
    ListQueryDto query;
    protected TaskCallback<SparseArray<SectionAdapter.Section>> callback;
    LocalisedDateFormatter sink;
    Logger logger;

    public SparseDataLoadTask(final Logger logger, Placeholder executor, SectionProvider loader, ListQueryDto query, TaskCallback callback,
                              LocalisedDateFormatter sink) {
        super(logger, executor);
        this.logger = logger;
        this.loader = loader;
        this.callback = callback;
        this.query = query;
        this.sink = sink;
    }

    @Override
    protected SparseArray<SectionAdapter.Section> doInBackground(final Void... params) {
        return loader.getSections(query);
    }

    @Override
    protected void onPostExecute(final SparseArray<SectionAdapter.Section> tagSparseArray) {
        // Without a callback the loaded sections are discarded.
        if (callback != null) {
            callback.onSuccess(tagSparseArray);
        }
    }
}
