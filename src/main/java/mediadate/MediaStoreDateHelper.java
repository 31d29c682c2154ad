/*
 * Looks up a media file's taken, added and modified dates in the Android MediaStore and returns
 * the earliest positive one in milliseconds. With scoped storage the item's content uri is queried
 * directly; otherwise the external video table is searched by file path. Query, parse and close
 * errors are logged and swallowed, so the only failure a caller sees is the
 * IllegalArgumentException when no positive date was read.
 */
package mediadate;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import app.download.MediaFileHelper;
import com.minonia.android.util.Logger;

public final class MediaStoreDateHelper
{
  private final Logger logger;
  private final ContentResolver resolver;
  
  /**
   * Package-private, so it is built from within this package, as MediaStoreDateHelperFactory does.
   */
  MediaStoreDateHelper(ContentResolver resolver, Logger logger)
  {
    this.resolver = resolver;
    this.logger = logger;
  }
  
  public final long getEarliestDateFromMediaStore(String path, Uri uri)
  {
    Cursor cursor = null;
    long earliest = 0L;
    try
    {
      if (MediaFileHelper.Companion.isScopedStorageEnabled())
      {
        cursor = resolver.query(uri, new String[] { "datetaken", "date_added", "date_modified" }, null, null, null);
      }
      else
      {
        String selection = String.format("%s=?", "_data");
        cursor = resolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[] { "datetaken", "date_added", "date_modified" }, selection, new String[] { path }, null);
      }
      // Only the first matching row is read; columns follow the projection order, so index 0 is
      // datetaken.
      if ((cursor != null) && (cursor.moveToFirst()))
      {
        int columnCount = cursor.getColumnCount();
        for (int i = 0; i < columnCount; i++) {
          try
          {
            // "datetaken" holds milliseconds, the other columns hold seconds
            int factor;
            if (i == 0) {
              factor = 1;
            } else {
              factor = 1000;
            }
            long timestamp = cursor.getLong(i) * factor;
            // Zero or negative values count as missing; e.g. datetaken 0 and date_added 1500000000
            // give an earliest value of 1500000000000 ms.
            if (0L < timestamp) {
              if (0L == earliest) {
                earliest = timestamp;
              } else {
                earliest = Math.min(earliest, timestamp);
              }
            }
          }
          catch (Exception e)
          {
            logger.e("MediaStoreDateHelper", "Failed to parse timestamp", e, new Object[0]);
          }
        }
      }
    }
    catch (Exception e)
    {
      logger.e("MediaStoreDateHelper", "Failed to findEarliestValidDateForVideo", e, new Object[0]);
    }
    finally
    {
      if (cursor != null) {
        try
        {
          cursor.close();
        }
        catch (Exception e)
        {
          logger.e("MediaStoreDateHelper", "Failed to close cursor", e, new Object[0]);
        }
      }
    }
    // Zero here also covers a failed query, a null cursor or an empty result.
    if (0L >= earliest)
    {
      logger.d("MediaStoreDateHelper", "Date not found");
      throw new IllegalArgumentException("No valid date found");
    }
    logger.d("MediaStoreDateHelper", "Date found");
    return earliest;
  }
}
