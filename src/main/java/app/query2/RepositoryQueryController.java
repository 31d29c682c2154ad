/*
 * Answers list queries for repository descriptions through the base controller's request queue.
 * createQueryTask wraps each queued ModelRequest in a RepositoryQueryTask. That task runs
 * RepositoryListBuilder off the main thread in doInBackground, then reports to the request's
 * ListCallback in onPostExecute and calls finishRequest. The builder sorts the repositories from
 * the provider and puts every one into a single final container, tagged with the query's start,
 * end and hash. A ModelException from the background step is kept in a task field so the
 * post-execute step can hand it to onError.
 */
package app.query2;

import app.callback7.ListCallback;
import app.feature.Placeholder;
import app.features.RepositoryNameComparator;
import app.features.RepositoryProvider;
import app.slideshow.PageSizeResolver;
import apiconfig.ApiConfigManager;
import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionContainer;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.RepositoryDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.bridato.syncdrive.android.model.requestqueue.RequestsQueue;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.ixvavio.model.dv.repositories.Repositories;
import com.minonia.mobilecomponents.android.ixvavio.model.dv.repositories.Repository;
import query2.DataSource2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RepositoryQueryController
    extends AbstractQueryController<DescriptionItem> {

    private final Placeholder scheduler;
    /**
     * Kept as a provider and resolved with get() each time a container is built, rather than once
     * at construction.
     */
    private final javax.inject.Provider<RepositoryProvider> repositoriesProvider;
    private final ApiConfigManager appSettings;

    public RepositoryQueryController(final DataSource2 networkProvider,
                                     final ApiConfigManager appSettings,
                                     final javax.inject.Provider<RepositoryProvider> repositoriesProvider,
                                     final Logger logger,
                                     final PageSizeResolver itemProvider,
                                     final Placeholder scheduler) {
        super(networkProvider, logger, itemProvider);
        this.scheduler = scheduler;
        this.repositoriesProvider = repositoriesProvider;
        this.appSettings = appSettings;
    }

    @Override
    protected QueryTask<Object, Void, DescriptionContainer<DescriptionItem>> createQueryTask(final RequestsQueue.ModelRequest<DescriptionContainer<DescriptionItem>,
        ListQueryDto> modelRequest) {
        return new RepositoryQueryTask(mLog, modelRequest);
    }

    @Override
    protected void initialize() {
        // Names the inherited request queue for this controller.
        mRequestsQueue.setQueueName("RepositoryQueryController");
    }

    protected final class RepositoryQueryTask extends
        QueryTask<Object, Void, DescriptionContainer<DescriptionItem>> {

        /**
         * Cast without type arguments from the request's callback; a callback of another type
         * fails here with ClassCastException.
         */
        ListCallback<DescriptionContainer<DescriptionItem>> callback;
        /**
         * Written in doInBackground and read in onPostExecute; it stays null if the builder
         * returned null without throwing.
         */
        ModelException exception;

        public RepositoryQueryTask(final Logger logger,
                                   final RequestsQueue.ModelRequest<DescriptionContainer<DescriptionItem>,
                                       ListQueryDto> modelRequest) {
            // Hands the outer controller's scheduler to the base task.
            super(logger, scheduler);
            this.mModelRequest = modelRequest;
            this.callback = (ListCallback) modelRequest.getCallback();
        }

        @Override
        protected DescriptionContainer<DescriptionItem> doInBackground(final Object... params) {
            try {
                final DescriptionContainer<DescriptionItem> result = new RepositoryListBuilder().buildContainer(params);
                // Cancellation is checked after the build, so a cancelled callback gets null and
                // onPostExecute drops it instead of delivering results.
                if (callback.isCancelled()) {
                    return null;
                }
                return result;
            } catch (ModelException e) {
                mLog.d("RepositoryQueryController", "ModelException : %s", e);
                exception = e;
            }
            return null;
        }

        @Override
        protected void onPostExecute(final DescriptionContainer<DescriptionItem> descriptionContainer) {
            try {
                // Null arrives here in three cases: a ModelException, a cancelled callback, or no
                // repositories. In the last case onError receives a null exception.
                if (descriptionContainer == null) {
                    if (!callback.isCancelled()) {
                        callback.onError(exception);
                    } else {
                        mLog.d("RepositoryQueryController", "Drop the callback silently.");
                    }
                    return;
                }
                callback.onSuccess(descriptionContainer);
            } finally {
                // Runs in finally, so the queue is released after success, error, a silent drop,
                // or an exception thrown by the callback.
                finishRequest();
            }
        }

        @Override
        final RequestsQueue.ModelRequest<DescriptionContainer<DescriptionItem>, ListQueryDto> getModelRequest() {
            return mModelRequest;
        }
    }

    final class RepositoryListBuilder {

        protected final DescriptionContainer<DescriptionItem> buildContainer(final Object... params) throws ModelException {
            // params[0] must be the ListQueryDto; any other type throws ClassCastException.
            final ListQueryDto listQueryDto = (ListQueryDto) params[0];
            final Repositories repositories = repositoriesProvider.get().getRepositories();
            if (repositories != null) {
                // Collections.sort reorders the list object returned by getRepositoryList in
                // place, using a comparator built from the two configured repository names.
                Collections.sort(repositories.getRepositoryList(), new RepositoryNameComparator(
                    appSettings.getRepositoryName(), appSettings.getPrivateRepoName()));
                DescriptionContainer<DescriptionItem> descriptionContainer = new DescriptionContainer<>();
                List<DescriptionItem> descriptionItems = new ArrayList<>();
                // For example, after sorting three repositories, their flags come out as true,
                // false, false.
                int index = 0;
                // only the first repository in sorted order gets the flag set
                for (Repository repository : repositories.getRepositoryList()) {
                    descriptionItems.add(new RepositoryDescriptionItem(repository, index == 0));
                    index++;
                }
                // The whole list goes into one container, whatever the query's start and end, so
                // the total equals its size. The container is marked final and not first.
                descriptionContainer.setTotalCount(descriptionItems.size());
                descriptionContainer.setResultList(descriptionItems);
                descriptionContainer.setFinalContainer(true);
                descriptionContainer.setFirstContainer(false);
                descriptionContainer.setStartItem(listQueryDto.getStartItem());
                descriptionContainer.setEndItem(listQueryDto.getEndItem());
                // The uid is the query's hashCode, so equal queries get equal uids.
                descriptionContainer.setUid(listQueryDto.hashCode());
                return descriptionContainer;
            }
            // Null when the provider has no repositories, which the task reports through onError.
            return null;
        }
    }
}
