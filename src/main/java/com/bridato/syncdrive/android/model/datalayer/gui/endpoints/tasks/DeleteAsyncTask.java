/*
 * Deletes files on a background task and reports the outcome to a callback. One of three
 * constructors picks the mode: a single item with a path callback, a list of items with a bundle
 * callback, or a query with a path callback that deletes everything it matches. onPreExecute
 * registers this task with the active callback, and doInBackground clears that registration and
 * then deletes through the FileController. doInBackground returns a Bundle holding "success" and
 * "error" sub-bundles. onPostExecute reads their sizes to choose between handleError, onSuccess,
 * or PathCallback.onResult with the success bundle.
 */
package com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks;

import app.feature.Placeholder;

import android.os.Bundle;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ItemQueryDto;
import com.bridato.syncdrive.android.model.gui.description.dto.query.QueryDto;
import com.bridato.syncdrive.android.model.util.AsyncTask;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.ixvavio.repo.Path;

import app.callback7.PathCallback;
import app.callback7.TaskCallback;
import app.query2.FileController;
import app.query2.FileControllerImpl;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class DeleteAsyncTask extends AsyncTask<Void, Void, Bundle> {

    private final FileController endpoint;

    private final TaskCallback<Bundle> bundleCallback;

    private final TaskCallback<Path> pathCallback;

    /**
     * True only when built from a list; it sends results to the bundle callback in onPostExecute.
     */
    private final boolean multiDelete;

    private final boolean force;

    private final ArrayList<ItemQueryDto> items;

    /**
     * Set only by the query constructor. A non-null value selects the delete-all branch both in
     * doInBackground and in onPostExecute.
     */
    private QueryDto query;

    public DeleteAsyncTask(Logger log,
                           Placeholder impl,
                           FileController endpoint,
                           ItemQueryDto item,
                           TaskCallback<Path> pathCallback,
                           boolean force) {
        super(log, impl);
        this.endpoint = endpoint;
        this.pathCallback = pathCallback;
        this.bundleCallback = null;
        this.multiDelete = false;
        this.force = force;
        // Wrapping the single item in a list lets the same deleteFiles2 call serve the single and
        // the list cases.
        items = new ArrayList<ItemQueryDto>();
        items.add(item);
    }

    public DeleteAsyncTask(Logger log,
                           Placeholder impl,
                           FileController endpoint,
                           ArrayList<ItemQueryDto> items,
                           TaskCallback<Bundle> bundleCallback,
                           boolean force) {
        super(log, impl);
        this.endpoint = endpoint;
        this.items = items;
        this.bundleCallback = bundleCallback;
        this.pathCallback = null;
        this.multiDelete = true;
        this.force = force;
    }

    public DeleteAsyncTask(Logger log,
                           Placeholder impl,
                           FileController endpoint,
                           QueryDto query,
                           TaskCallback<Path> pathCallback,
                           boolean force) {
        super(log, impl);
        this.endpoint = endpoint;
        this.pathCallback = pathCallback;
        this.bundleCallback = null;
        this.multiDelete = false;
        this.force = force;
        // Left empty, so the single-item logging is skipped. If the endpoint is not a
        // FileControllerImpl, deleteFiles2 receives this empty list.
        items = new ArrayList<ItemQueryDto>();
        this.query = query;
    }

    @Override
    protected final Bundle doInBackground(Void... params) {
        Bundle result = new Bundle();
        Bundle errors = new Bundle();
        Bundle successes = new Bundle();
        // Each constructor leaves exactly one callback non-null, so only one of these branches can
        // act.
        if (pathCallback != null) {
            pathCallback.setTask(null);
        } else if (bundleCallback != null) {
            bundleCallback.setTask(null);
        }

        // The query path needs the concrete FileControllerImpl; any other controller falls through
        // to the item-list branch.
        if (query != null && endpoint instanceof FileControllerImpl) {
            try {
                FileControllerImpl fileControllerImpl = (FileControllerImpl) endpoint;
                mLog.d("DeleteAsyncTask", "About to delete %s", query.toString());
                ArrayList<Integer> hashCodes = new ArrayList<Integer>();
                // hashCodes goes in empty, and whatever it holds afterwards is stored under
                // "song_items_hashcodes" on success.
                boolean deleted = fileControllerImpl.deleteAllItems(query, hashCodes, force);
                mLog.d("DeleteAsyncTask", "Deleted = %b, hashCodes.size()=%d", deleted, hashCodes.size());
                if (deleted) {
                    // A single placeholder entry makes the success count 1; onPostExecute counts
                    // entries rather than reading this value.
                    successes.putSerializable("0", "0");
                    successes.putIntegerArrayList("song_items_hashcodes", hashCodes);
                } else {
                    mLog.d("DeleteAsyncTask", "Could not delete %s", query);
                    // The placeholder is a String, not an Exception, so findException returns null
                    // for this error.
                    errors.putSerializable("0", "0");
                }
            } catch (ModelException ex) {
                mLog.d("DeleteAsyncTask", "Could not delete %s: code=%s, message=%s",
                        query, ex.getCode(), ex.getMessage());
                errors.putSerializable("0", "0");
            }
        } else {
            try {
                if (1 == items.size()) {
                    mLog.d("DeleteAsyncTask", "About to delete %s", items.get(0).getPath());
                }
                // Each returned path is stored under its file name, so two deleted paths sharing a
                // file name leave one entry. A null list leaves successes empty.
                List<Path> paths = endpoint.deleteFiles2(items, force);
                if (paths != null) {
                    for (Path p : paths) {
                        if (1 == paths.size()) {
                            mLog.d("DeleteAsyncTask", "Deleted %s", p);
                        }
                        successes.putSerializable(p.getFileName(), p);
                    }
                }
            } catch (ModelException e) {
                if (1 == items.size()) {
                    Path path = items.get(0).getPath();
                    mLog.d("DeleteAsyncTask", "Could not delete %s: code=%s, message=%s",
                            path, e.getCode(), e.getMessage());
                }
                // One exception marks every requested item as failed, each keyed by its file name
                // and holding that same exception.
                for (ItemQueryDto query : items) {
                    errors.putSerializable(query.getPath().getFileName(), e);
                }
            }
        }

        result.putBundle("success", successes);
        result.putBundle("error", errors);

        return result;
    }

    @Override
    protected final void onPostExecute(Bundle result) {
        final Bundle successes = result.getBundle("success");
        // A missing sub-bundle counts as zero.
        int successCount = (successes == null) ? 0 : successes.size();
        final Bundle errors = result.getBundle("error");
        int errorCount = (errors == null) ? 0 : errors.size();
        if (multiDelete) {
            if (bundleCallback != null) {
                // The error callback fires only when nothing succeeded; any success sends the full
                // result, error bundle included, to onSuccess.
                if (successCount == 0 && errorCount > 0) {
                    Exception exc = findException(errors);
                    if (exc != null) {
                        bundleCallback.handleError(new MultiDeleteException(exc, result));
                    } else {
                        // Used when the errors hold no Exception to wrap.
                        bundleCallback.handleError(new ModelException("err_generic"));
                    }
                } else {
                    bundleCallback.onSuccess(result);
                }
            }
        } else if (pathCallback != null) {
            PathCallback pathCb =
                    pathCallback instanceof PathCallback ?
                            (PathCallback) pathCallback
                            : null;
            // Any error wins here, even if some deletes succeeded.
            if (errorCount > 0) {
                Exception exc = findException(errors);
                pathCallback.handleError(exc);
            } else if (query == null) { // this is a simple delete
                // Takes whichever key the bundle yields first. With several successes the choice
                // is not tied to deletion order; with none, firstOne is null.
                Iterator<String> successKeys = successes.keySet().iterator();
                final Path firstOne = successKeys.hasNext() ?
                        (Path) successes.getSerializable(successKeys.next())
                        : null;
                if (pathCb != null) {
                    pathCb.onResult(firstOne, successes);
                } else {
                    pathCallback.onSuccess(firstOne);
                }
            } else { // this is a deleteAll
                // A delete-all has no single path to report. Only a PathCallback sees the success
                // bundle with the hash codes.
                if (pathCb != null) {
                    pathCb.onResult(null, successes);
                } else {
                    pathCallback.onSuccess(null);
                }
            }
        }
    }

    /**
     * Returns the first Exception value met while iterating the keys, or null if none is present,
     * as for the String placeholders.
     */
    final Exception findException(Bundle bundle) {
        Exception exc = null;
        for (String key : bundle.keySet()) {
            Object serializable = bundle.getSerializable(key);
            if (serializable instanceof Exception) {
                exc = (Exception) serializable;
                break;
            }
        }
        return exc;
    }

    @Override
    protected final void onPreExecute() {
        // Counterpart of the setTask(null) call at the start of doInBackground.
        if (pathCallback != null) {
            pathCallback.setTask(this);
        } else if (bundleCallback != null) {
            bundleCallback.setTask(this);
        }
    }

    /**
     * Wraps the first failure found together with the whole result bundle, so both the cause and
     * the per-item outcome travel to the bundle callback.
     */
    public static class MultiDeleteException extends ModelException {
        private static final long serialVersionUID = 2073112478742154145L;
        private final Bundle mBundle;

        public MultiDeleteException(Exception e, Bundle bundle) {
            super(e);
            mBundle = bundle;
        }
    }
}
