/*
 * Runnable that uploads one feedback comment on its own thread. It builds a request through
 * NetworkManager, executes the call synchronously and hands the response to handleResponse. Any
 * exception, whether from building the request or from the call, stores the comment for resend
 * instead.
 */
package com.minonia.android.features.appfeedback;


import app.request.Request2;

final class PostFeedbackTask implements Runnable {
    final String comment;
    final AppFeedbackManager manager;

    @Override // java.lang.Runnable
    public final void run() {
        AppFeedbackManager appFeedbackManager = manager;
        appFeedbackManager.logger.d("AppFeedbackManager", "Performing RatingFeedback upload...");
        appFeedbackManager.logger.d("AppFeedbackManager", "comment: %s", this.comment);
        try {
            // Uses the same request id under which setNetworkClient registers the API module.
            Request2 newNetworkRequest = appFeedbackManager.requestBuilder.newNetworkRequest(318767104, this.comment);
            AppFeedbackManager.handleResponse(appFeedbackManager, appFeedbackManager.apiProvider.get().postFeedBack(newNetworkRequest.getUrl(), newNetworkRequest.getBody(), newNetworkRequest.getHeaders(), newNetworkRequest.getTagObjects()).execute(), this.comment);
        } catch (Exception e) {
            AppFeedbackManager.saveForResend(appFeedbackManager, this.comment);
            appFeedbackManager.logger.e("AppFeedbackManager", "Post feedback exception", e, new Object[0]);
        }
    }

    PostFeedbackTask(AppFeedbackManager appFeedbackManager, String str) {
        this.manager = appFeedbackManager;
        this.comment = str;
    }
}
