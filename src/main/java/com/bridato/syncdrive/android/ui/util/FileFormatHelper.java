package com.bridato.syncdrive.android.ui.util;

import android.app.ActivityManager;
import android.app.Service;
import android.text.TextUtils;

import app.security.StringCipher;
import com.bridato.syncdrive.android.model.util.SyncPreferenceStore;
import com.minonia.android.util.Logger;
import com.minonia.pcloud.android.syncdrive.R;

public final class FileFormatHelper {

    final Logger logger;
    final SyncPreferenceStore preferences;
    final StringCipher converter;
    
    public FileFormatHelper(final SyncPreferenceStore preferences, final StringCipher converter,
			final Logger logger) {
    	this.preferences = preferences;
    	this.converter = converter;
		this.logger = logger;
	}

	/**
	 * Maps a category key to its analytics label and passes unknown keys through unchanged;
	 * "PICTURE" and "GALLERY" share one label. The argument must not be null, because a switch on
	 * a null String throws NullPointerException; getCategoryTitle checks for null instead.
	 */
	public final String getAnalyticsLabel(final String categoryAnalytic) {
        switch (categoryAnalytic) {
            case "GALLERY_STORIES": {
                return "Photo Video Stories";
            }
            case "GALLERY_FLASHBACKS": {
                return "Flashbacks";
            }
            case "GALLERY_MAP": {
                return "Maps";
            }
            case "GALLERY_FAVORITES": {
                return "Photo Video Favorite";
            }
            case "PICTURE":
            case "GALLERY": {
                return "Photo Video All";
            }
            case "GALLERY_ALBUMS": {
                return "Photo Video Album";
            }
            case "GALLERY_WITH_SPECIFIC_ALBUM": {
                return "Photo Video Album Detail";
            }
			case "TYPE_STORY_WITH_SPECIFIC_SCENES": {
				return "Smart Albums Scenes";
			}
			default: {
                return categoryAnalytic;
            }
        }
    }

    /**
     * Scans every running service the ActivityManager reports (the Integer.MAX_VALUE limit asks
     * for all of them) and compares fully qualified class names, so a same-named class in another
     * package does not match. Returns true at the first match.
     */
    public final boolean isServiceRunning2(final ActivityManager manager, final Class<? extends Service> svcClass) {
        for (final ActivityManager.RunningServiceInfo runningService : manager
                .getRunningServices(Integer.MAX_VALUE)) {
            if (svcClass.getName().equals(runningService.service.getClassName())) {
                logger.d("l0", "isServiceRunning(), running: %s",
                        runningService.service.getClassName());
                return true;
            }
        }
        logger.d("l0", "isServiceRunning() not running: %s", svcClass.getName());
        return false;
    }

    /**
     * Returns an R.color resource id. Matching is case-sensitive, so "PDF" gets default_format
     * while "pdf" gets pdf_format.
     */
    public final int getFileFormatIcon(final String extension) {
        // Without an extension the default format colour is used
        if (TextUtils.isEmpty(extension)) {
            return R.color.default_format;
        }
        return convertFileFormatToIconId(extension);
    }

    /**
     * Keeps the first two dot-separated parts: "4.12.3" gives "4.12", and "4.12" gives itself. A
     * null string, or one without a dot, returns null.
     */
    public final static String getMajorMinorVersion(final String str) {
        String version = null;
        if (null != str) {
            if (str.contains(".")) {
                final String[] parts = str.split("\\.");
                version = parts[0] + '.' + parts[1];
            }
        }
        return version;
    }

    /**
     * Null yields "Unknown". Several keys collapse to one title; for example, "GALLERY_STORIES"
     * and both story-scene keys all become "Highlights". Any unlisted key is returned unchanged.
     */
    public final String getCategoryTitle(final String category) {
        if (category == null) {
            return "Unknown";
        }
        switch (category) {
            case "GALLERY_STORIES": {
                return "Highlights";
            }
            case "TYPE_GALLERY_WITH_SPECIFIC_STORY":
            case "TYPE_STORY_WITH_SPECIFIC_SCENES": {
                return "Highlights";
            }
			case "GALLERY_FLASHBACKS": {
				return "Flashbacks";
			}
			case "GALLERY_FAVORITES":
            case "PICTURE_FAVORITES": {
                return "Favorite";
            }
			case "PICTURE_SCREENSHOTS_ALBUM": {
				return "Screenshots";
			}
			case "GALLERY_ALBUMS":
            case "GALLERY_WITH_SPECIFIC_ALBUM": {
                return "Albums";
            }
			case "GALLERY":
            case "PICTURE": {
                return "All photos and videos";
            }
            case "ALL": {
                return "All files";
            }
        }
        return category;
    }

	/**
	 * Matches exact lowercase strings only. Several extensions share a colour: "xlt" maps to
	 * xls_format, and "pps", "pot", "ppsx" and "potx" all map to pps_format. Anything unlisted
	 * gets default_format.
	 */
	private static int convertFileFormatToIconId(final String fileFormat) {
        switch (fileFormat) {
            case "doc":
                return R.color.doc_format;
            case "docx":
                return R.color.docx_format;
            case "pdf":
                return R.color.pdf_format;
            case "ppt":
                return R.color.ppt_format;
            case "pptx":
                return R.color.pptx_format;
            case "ppsx":
            case "potx":
            case "pps":
            case "pot":
                return R.color.pps_format;
            case "xls":
                return R.color.xls_format;
            case "xlsx":
            case "xltx":
                return R.color.xlsx_format;
            case "xlt":
                return R.color.xls_format;
            case "txt":
                return R.color.txt_format;
            case "jpg":
                return R.color.jpg_format;
            case "rtf":
                return R.color.rtf_format;
            case "png":
                return R.color.png_format;
            case "bmp":
                return R.color.bmp_format;
            case "gif":
                return R.color.gif_format;
            case "jpeg":
                return R.color.jpeg_format;
            case "html":
            case "xhtml":
                return R.color.html_format;
            case "htm":
                return R.color.htm_format;
            case "csv":
                return R.color.csv_format;
            case "xml":
                return R.color.xml_format;
            case "css":
                return R.color.css_format;
            case "rar":
                return R.color.rar_format;
            case "zip":
                return R.color.zip_format;
            case "wpd":
                return R.color.wpd_format;
            case "odt":
                return R.color.odt_format;
            case "dot":
            case "dptx":
                return R.color.dot_format;
            case "wpt":
                return R.color.wpt_format;
            case "ods":
                return R.color.ods_format;
            case "odp":
                return R.color.odp_format;
            case "3g2":
                return R.color._3g2_format;
            case "mp3":
                return R.color.mp3_format;
            case "mp4":
                return R.color.mp4_format;
            case "avi":
                return R.color.avi_format;
            case "ps":
                return R.color.ps_format;
            default:
                return R.color.default_format;
        }
    }
}
