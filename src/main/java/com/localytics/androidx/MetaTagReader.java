/*
 * Reads a local HTML file, finds a viewport meta tag that carries a data-localytics attribute, and
 * passes that attribute's comma-separated values to the subclass through onTagsParsed. An empty
 * uri or an unreadable file still reaches onTagsParsed, with an empty array or with whatever could
 * be read. When restored from a parcel, only scale is read, and logger is rebuilt from the manager
 * singleton.
 */
package com.localytics.androidx;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

abstract class MetaTagReader implements Parcelable {
    /**
     * The tag must fit on one line, since . does not match newlines. name=viewport must come
     * before a whitespace-preceded data-localytics attribute, and group 1 captures that
     * attribute's quoted value.
     */
    protected static Pattern viewportPattern = Pattern
            .compile("<meta[\\s]*.+name[\\s]*=[\\s]*[\"']viewport[\"'].*[\\s]data-localytics[\\s]*=[\\s]*[\"']([^\"']*)[\"'].*>");
    protected CampaignData logger;
    protected float scale;

    MetaTagReader(final CampaignData logger) {
        this.logger = logger;
    }

    protected MetaTagReader(final Parcel in) {
        // Only scale is read; logger is not in the parcel and is rebuilt from the current
        // LocalyticsManager.
        this.scale = in.readFloat();
        this.logger = CampaignData.forManager(LocalyticsManager.getInstance());
    }

    public float getScale() {
        return this.scale;
    }

    protected final void readViewportTags(final String uri, final Context context) {
        var matches = new String[0];

        if (!TextUtils.isEmpty(uri)) {
            // strip the 'file://' from the uri.
            final var fileUri = uri.startsWith("file://") ? uri.substring(7) : uri;

            // open the file and read the contents
            String metaTagSrc;
            if (fileUri.startsWith("/android_asset")) {
                final var logger = this.logger;
                final var sb = new StringBuilder();
                BufferedReader reader = null;
                try {
                    final var is = context.getAssets().open(fileUri.substring(15));
                    reader = new BufferedReader(new InputStreamReader(is));
                    String s;
                    while ((s = reader.readLine()) != null) {
                        sb.append(s);
                        sb.append("\n");
                    }
                } catch (IOException iOException) {
                    // A read error keeps the lines already read, so matching still runs on the
                    // partial content.
                    logger.log(Logger.LogLevel.ERROR, "Failed to parse file", iOException);
                } finally {
                    AttributeBundles.closeQuietly(reader, logger);
                }

                metaTagSrc = sb.toString();
            } else {
                final var sb = new StringBuilder();
                BufferedReader reader = null;
                try {
                    // Any other path is opened as a plain file on the device.
                    reader = new BufferedReader(new FileReader(new File(fileUri)));
                    String s;
                    while ((s = reader.readLine()) != null) {
                        sb.append(s);
                        sb.append("\n");
                    }
                } catch (IOException iOException) {
                    logger.log(Logger.LogLevel.ERROR, "Failed to parse file", iOException);
                } finally {
                    AttributeBundles.closeQuietly(reader, logger);
                }

                metaTagSrc = sb.toString();
            }

            // look for the tag
            final Matcher matcher = viewportPattern.matcher(metaTagSrc);
            if (matcher.find()) {
                final var value = matcher.group(1);
                if (!TextUtils.isEmpty(value)) {
                    // Example: data-localytics="a, b" yields ["a", " b"] with the space kept; an
                    // empty attribute leaves matches empty.
                    matches = value.split(",");
                }
            }
        }

        onTagsParsed(matches);
    }

    /**
     * Called with the values parsed from the viewport meta tag
     *
     * @param tags String array of matched tags, empty if none were found
     */
    protected abstract void onTagsParsed(String[] tags);
}
