/*
 * Receives the result of a list query for a StoryPagingMechanism and routes it back to that
 * mechanism. On success it stops the refresh throttle and passes the DescriptionContainer to a
 * QueryResponseRunnable on the UI thread. On failure it stops the throttle, tells the adapter no
 * data came, clears the refresh indicator and progress dialog, and then decides whether the user
 * sees a warning.
 */
package com.bridato.syncdrive.android.ui.adapters;

import android.app.Activity;
import android.text.TextUtils;

import app.callback7.AbstractListGuiCallback;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionContainer;
import com.minonia.android.util.Logger;

final class QueryCallback extends AbstractListGuiCallback {
    final StoryPagingMechanism paging;

    QueryCallback(StoryPagingMechanism paging, Logger logger) {
        super(logger);
        this.paging = paging;
    }

    @Override
    public final void onSuccess(Object obj) {
        DescriptionContainer param = (DescriptionContainer) obj;
        this.paging.refreshThrottle.stop();
        StoryPagingMechanism storyPagingMechanism = this.paging;
        Logger logger = storyPagingMechanism.logger;
        logger.d("j", "onSuccess consumeOnSuccessCallback");
        Activity activity = storyPagingMechanism.getActivity();
        // With no activity the response is dropped, since there is no UI thread to post the
        // runnable to.
        if (activity != null) {
            activity.runOnUiThread(new QueryResponseRunnable(this, param));
        }
    }

    @Override
    public final void onError(Exception exc) {
        Logger logger = this.paging.logger;
        logger.d("j", "onError(%s)", new Object[]{exc});
        boolean isQuietQuery = this.paging.query.isQuietQuery();
        boolean isCancelled = this.isCancelled();
        this.paging.refreshThrottle.stop();
        if (this.paging.adapter != null) {
            this.paging.adapter.onDataSetNotProvided(exc);
        }
        if (this.paging.view != null) {
            this.paging.view.hideRefreshIndicator();
        }
        if (this.paging.showProgress) {
            this.paging.dialogFactory.dismissOnUiThread(this.paging.getActivity(), this.paging.progressDialog);
        }
        if (exc != null) {
            String msg = exc.getMessage();
            if (!TextUtils.isEmpty(msg)) {
                this.paging.logger.d("j", "onError(), msg: %s", new Object[]{msg});
            }
        }
        // No warning is shown for a login failure (code err_cannot_login), a missing share, a
        // cancelled call or a quiet query; only an error that passes all four checks reaches
        // triggerWarningActivity.
        boolean isErrGettingToken =
                (exc instanceof ModelException && "err_cannot_login".equals(((ModelException) exc).getCode()));

        if (!isErrGettingToken) {
            if (AbstractListPagingMechanism.isShareNotFound(exc)) {
                return;
            }
            if (!isCancelled) {
                if (isQuietQuery) {
                    this.paging.logger.d("j", "onError, entered offline mode, silent it");
                    return;
                }
                this.paging.triggerWarningActivity(exc);
            }
        }
    }
}
