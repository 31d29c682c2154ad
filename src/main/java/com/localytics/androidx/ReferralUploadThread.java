/*
 * Re-sends a stored referral session's payload to the analytics uploads endpoint on its own
 * thread.
 */
package com.localytics.androidx;

final class ReferralUploadThread extends UploadThread {
    private Logger logger;
    private String referralSessionId;

    ReferralUploadThread(final String appKey, final String referralSessionId,
                         final UploadContext uploadContext,
                         final UploadSession uploadSession, final Logger logger) {
        super(appKey, uploadContext, uploadSession, logger);
        this.referralSessionId = referralSessionId;
        this.logger = logger;
    }

    @Override
    final int performUpload() {
        // An empty session ID skips the upload; the ID must not be null, because isEmpty is called
        // on it.
        if (!referralSessionId.isEmpty()) {
            logger.log(Logger.LogLevel.INFO, "[REFERRAL] reupload first session: " + referralSessionId, null);
            final String appKey = getAppKey();
            final String path = LocalyticsConfiguration.getInstance().getAnalyticsHost();
            final String urlTemplate = "%s/api/v4/applications/%s/uploads";
            // With host h and app key k, the URL is the configured scheme followed by
            // h/api/v4/applications/k/uploads.
            final String url = Constants.getUrlScheme() + String.format(urlTemplate, path, appKey);
            uploadPayload(UploadType.ANALYTICS, url, referralSessionId, true);
        }
        // Returns 0 whether or not an upload was attempted.
        return 0;
    }

    @Override
    public final void run() {
        performUpload();
    }
}
