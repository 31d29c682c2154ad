/*
 * Picks a creation date for a video file as the earliest of three sources: MP4 box times,
 * MediaStore date columns and the file's last-modified time. A source that fails or yields zero or
 * less is replaced by Long.MAX_VALUE so Math.min passes over it. The result is a UTC string in
 * yyyy-MM-dd'T'HH:mm:ss'Z' form, or null for an empty path, a name not guessed as video, or no
 * usable date.
 */
package mediadate;

import android.net.Uri;
import android.text.TextUtils;

import com.minonia.android.util.Logger;

import java.io.File;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import javax.inject.Provider;

public final class VideoCreationDateResolver
{
  public static final String TAG = VideoCreationDateResolver.class.getSimpleName();
  /**
   * SimpleDateFormat is not thread-safe, so this shared static instance is used only inside a
   * synchronized block.
   */
  private static final SimpleDateFormat dateFormat;
  private final Logger logger;
  private final MediaStoreDateHelper mediaStoreHelper;
  private final Provider<Mpeg4DateHelper> mpeg4HelperProvider;
  
  static
  {
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
    format.setTimeZone(TimeZone.getTimeZone("UTC"));
    dateFormat = format;
  }
  
  public VideoCreationDateResolver(Provider<Mpeg4DateHelper> mpeg4HelperProvider, MediaStoreDateHelper mediaStoreHelper, Logger logger)
  {
    this.mpeg4HelperProvider = mpeg4HelperProvider;
    this.mediaStoreHelper = mediaStoreHelper;
    this.logger = logger;
  }
  
  public final String findCreationDate(String path, Uri uri)
  {
    if (TextUtils.isEmpty(path)) {
      return null;
    }
    String contentType;
    try
    {
      contentType = URLConnection.guessContentTypeFromName(path);
    }
    catch (Exception e)
    {
      logger.e(TAG, "Failed to guessContentTypeFromName", e, new Object[0]);
      contentType = null;
    }
    int isVideo;
    // The type is guessed from the file name alone; a null guess counts as non-video.
    if ((!TextUtils.isEmpty(contentType)) && (contentType.toLowerCase().startsWith("video/"))) {
      isVideo = 1;
    } else {
      isVideo = 0;
    }
    if (isVideo == 0) {
      return null;
    }
    long mpeg4Date;
    try
    {
      // A helper is fetched from the provider on each call instead of being held in a field.
      mpeg4Date = mpeg4HelperProvider.get().findEarliestValidDate(path, uri);
    }
    catch (Exception e)
    {
      logger.e(TAG, "ERROR in findEarliestValidDateForVideo0, path: %s, uri: %s", e, new Object[] { path, uri });
      mpeg4Date = 0L;
    }
    if (0L >= mpeg4Date) {
      mpeg4Date = Long.MAX_VALUE;
    }
    long mediaStoreDate;
    try
    {
      mediaStoreDate = mediaStoreHelper.getEarliestDateFromMediaStore(path, uri);
    }
    catch (Exception e)
    {
      logger.e(TAG, "ERROR in findEarliestValidDateForVideo1, path: %s, uri: %s", e, new Object[] { path, uri });
      mediaStoreDate = 0L;
    }
    if (0L >= mediaStoreDate) {
      mediaStoreDate = Long.MAX_VALUE;
    }
    File file = new File(path);
    long lastModified;
    // A missing file, or a last-modified time of zero, leaves this source out.
    if (file.exists()) {
      lastModified = file.lastModified();
    } else {
      lastModified = 0L;
    }
    if (0L >= lastModified) {
      lastModified = Long.MAX_VALUE;
    }
    // E.g. an MP4 failure (MAX_VALUE), a MediaStore date of 1500000000000 and a file time of
    // 1600000000000 give 1500000000000.
    long earliest = Math.min(Math.min(mpeg4Date, mediaStoreDate), lastModified);
    // Only reached when all three sources were missing; mapping to zero makes the method return
    // null.
    if (Long.MAX_VALUE == earliest) {
      earliest = 0L;
    }
    if (0L < earliest) {
      synchronized (dateFormat)
      {
        return dateFormat.format(new Date(earliest));
      }
    }
    return null;
  }
}
