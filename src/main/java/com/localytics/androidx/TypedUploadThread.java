/*
 * Uploads to the marketing or the manifest endpoint, chosen by the type given at construction.
 */
package com.localytics.androidx;

import java.util.Objects;

final class TypedUploadThread extends UploadThread {
    private UploadType uploadType;

    TypedUploadThread(final UploadType uploadType, final String appKey,
                             final UploadContext uploadContext,
                             final UploadSession uploadSession, final Logger logger) {
        super(appKey, uploadContext, uploadSession, logger);
        this.uploadType = uploadType;
    }

    @Override
    final int performUpload() {
        final String appKey = getAppKey();
        // uploadType must be non-null, because switching on null throws; any other type matches no
        // case and uploads nothing.
        switch (uploadType) {
            case MARKETING: {
                Objects.requireNonNull(LocalyticsConfiguration.getInstance());
                final String path =
                        (String) LocalyticsConfiguration.Arg.MESSAGING_HOST.getValue();
                final String urlTemplate = "%s/api/v4/applications/%s/amp";
                final String url =
                        String.format(Constants.getUrlScheme() + urlTemplate, path, appKey);
                upload(UploadType.MARKETING, url, "");
                break;
            }
            case MANIFEST: {
                Objects.requireNonNull(LocalyticsConfiguration.getInstance());
                final String path =
                        (String) LocalyticsConfiguration.Arg.MANIFEST_HOST.getValue();
                // The manifest endpoint uses API v5 with no trailing path, so host h and key k
                // give the scheme followed by h/api/v5/applications/k.
                final String urlTemplate = "%s/api/v5/applications/%s";
                final String url =
                        String.format(Constants.getUrlScheme() + urlTemplate, path, appKey);
                upload(UploadType.MANIFEST, url, "");
                break;
            }
        }
        // Returns 1 for every type, whether or not an upload ran.
        return 1;
    }
}
