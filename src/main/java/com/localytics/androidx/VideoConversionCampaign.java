/*
 * Builds a video conversion campaign from an inbox campaign's html_url attribute. From the tags
 * handed to onTagsParsed it keeps the video conversion percentage as scale, clamped to 0 through
 * 100.
 */
package com.localytics.androidx;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * {@link MetaTagReader} implementation for video conversion campaigns.
 */
final class VideoConversionCampaign extends MetaTagReader {

    /**
     * Creator for this class.
     */
    public static final Parcelable.Creator<VideoConversionCampaign> CREATOR = new Parcelable.Creator() {

        @Override
        public final Object createFromParcel(final Parcel source) {
            return new VideoConversionCampaign(source);
        }

        @Override
        public final Object[] newArray(final int size) {
            return new VideoConversionCampaign[size];
        }
    };

    VideoConversionCampaign(final InboxCampaign inboxCampaign, final UploadContext uploadContext, final CampaignData campaignData) {
        super(campaignData);
        // The upload context must be a LocalyticsManager, which supplies the app context passed
        // along with html_url.
        readViewportTags((String) inboxCampaign.attributes.get("html_url"), ((LocalyticsManager) uploadContext).getAppContext());
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    protected final void onTagsParsed(final String[] tags) {
        for (final String tag : tags) {
            String[] tokens = tag.split("=");
            // A tag that does not split into exactly one key and one value is skipped, and the
            // remaining tags are still processed.
            if (tokens.length != 2) {
                continue;
            }
            try {
                String key = tokens[0].trim();
                String value = tokens[1].trim();
                // Keys match case-insensitively after trimming, and a later matching tag
                // overwrites an earlier one; for example " Video_Conversion_Percentage = 150 "
                // gives 100 and a value of -5 gives 0.
                if ("video_conversion_percentage".equalsIgnoreCase(key)) {
                    scale = Float.parseFloat(value);
                    scale = Math.max(scale, 0.0f);
                    scale = Math.min(scale, 100.0f);
                }
            } catch (final Exception e) {
                // A value that does not parse as a float, such as abc, is logged and skipped, and
                // the loop moves on to the next tag.
                logger.log(Logger.LogLevel.ERROR, String.format("Caught exception parsing values for %s", tag), null);
            }
        }
    }

    @Override
    public final void writeToParcel(final Parcel dest, final int flags) {
        dest.writeFloat(scale);
    }

    VideoConversionCampaign(final Parcel source) {
        super(source);
    }
}
