/*
 * Models one picture, either a local file or a remote URL, with its dimensions, mime type, EXIF
 * orientation, upload state and the image sets it belongs to. The path constructor reads size and
 * orientation from the file, while the URL constructor guesses the mime type from the extension.
 * getIsValid checks type and size on its first call and caches the answer. Identity follows
 * uniqueIdentifier when present, otherwise the path or URL, in both equals and hashCode. Gson
 * Expose flags choose which fields are written to JSON; none are read back in.
 */
package com.elsadex.libs.spa;

import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.util.Log;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;

import com.elsadex.libs.spa.models.FFImageType;
import com.elsadex.libs.spa.models.FFImageUploadStatus;
import com.elsadex.libs.spa.utils.ImageUtils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.HashSet;
import java.util.Objects;

public class FFImage implements Serializable {

  private static final String LOG_TAG = "fujifilm.spa.sdk";
  private static final long serialVersionUID = 1L;
  /**
   * These are the accepted types in getIsValid, each looked up once from the platform map when the
   * class loads.
   */
  private static final String jpegMimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension("jpeg");
  private static final String jpgMimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension("jpg");
  private static final String pngMimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension("png");
  /**
   * Fields with serialize and deserialize both false are skipped in both directions when Gson
   * honours Expose; the other Expose fields are written but never read.
   */
  @Expose(serialize = false, deserialize = false)
  public FFImageUploadStatus imageUploadStatus;
  @Expose(serialize = false, deserialize = false)
  public URL url;

  @Expose(serialize = false, deserialize = false)
  public String path;

  @Expose(serialize = false, deserialize = false)
  public long id;

  @Expose(serialize = false, deserialize = false)
  public int imageUploadStatusCode;

  @Expose(serialize = false, deserialize = false)
  int uploadTryCount;

  /**
   * Written to JSON as "userImageSets"; every constructor starts it as an empty set.
   */
  @SerializedName("userImageSets")
  @Expose(deserialize = false)
  public HashSet<String> userImageSet;
  @Expose(deserialize = false)
  public Integer orderBy;
  @SerializedName("active")
  @Expose(deserialize = false)
  public Boolean isEnabled = true;
  @SerializedName("url")
  @Expose(deserialize = false)
  private String mSPAUrl;
  @Expose(serialize = false, deserialize = false)
  private String authorizationHeader;

  @Expose(serialize = true, deserialize = false)
  private String uniqueIdentifier;

  /**
   * Stays false in all shown code, so constructors that copy it into isCustomIdentifier set that
   * flag to false.
   */
  @Expose(serialize = true, deserialize = false)
  private Boolean isInCloud = false;

  /**
   * Null until getIsValid first runs; after that the cached answer is returned without checking
   * again.
   */
  @Expose(serialize = false, deserialize = false)
  private Boolean isValid;

  @Expose(serialize = false, deserialize = false)
  private String mimeType;
  @Expose(deserialize = false)
  private Boolean isCustomIdentifier;
  @Expose(deserialize = false)
  private FFImageType imageType;
  @Expose(deserialize = false)
  private String thumbnail;
  @SerializedName("imageSource")
  @Expose(deserialize = false)
  private String imageSource;
  @Expose(deserialize = false)
  private int orientation;
  @Expose(deserialize = false)
  long imageWidth;
  @Expose(deserialize = false)
  long imageHeight;
  /**
   * Exported under the JSON name "imageId"; no shown code assigns it.
   */
  @Expose(deserialize = false)
  @SerializedName("imageId")
  int index;

  public FFImage() {
    userImageSet = new HashSet<String>();
  }

  /**
   * Delegates to the path constructor, which already fills the identifier and the set. Because
   * setUniqueIdentifier sets the custom flag to true, this constructor then clears it after adding
   * the id.
   */
  public FFImage(int id, String path) {
    this(path);
    this.id = id;
    setUniqueIdentifier(path);
    this.isCustomIdentifier = false;
    this.userImageSet = new HashSet<String>();
  }

  public FFImage(String path) {
    // The path keeps real apostrophes while the identifier keeps the %QUOT% token: both "a'b.jpg"
    // and "a%QUOT%b.jpg" give path "a'b.jpg" and identifier "a%QUOT%b.jpg". A null path throws
    // here.
    this.path = path.replace("%QUOT%", "'");
    setUniqueIdentifier(path);
    // Replaces the true that setUniqueIdentifier just set with isInCloud, which is false here.
    this.isCustomIdentifier = this.isInCloud;
    this.imageType = FFImageType.LOCAL;
    this.imageUploadStatus = FFImageUploadStatus.NOT_STARTED;

    // Reads width, height and mime type without decoding the pixels
    BitmapFactory.Options options = new BitmapFactory.Options();
    // Only the header is read. If the file cannot be decoded, the width is -1 and the mime type
    // null, and getIsValid later rejects the image.
    options.inJustDecodeBounds = true;
    BitmapFactory.decodeFile(this.path, options);
    this.imageHeight = options.outHeight;
    this.imageWidth = options.outWidth;
    this.mimeType = options.outMimeType;

    this.mSPAUrl = "";
    this.thumbnail = "";
    this.imageSource = "";
    uploadTryCount = 0;
    try {
      // Orientation is stored in degrees after conversion by ImageUtils; a missing or unreadable
      // file lands in the catch and gets 0.
      ExifInterface exif = new ExifInterface(this.path);
      int exifOrientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
      this.orientation = ImageUtils.exifOrientationToDegrees(exifOrientation);
    } catch (IOException ioException) {
      this.orientation = 0;
    }
    Log.d(LOG_TAG, String.format("Image dimensions: %d x %d ", this.imageWidth, this.imageHeight));

    this.userImageSet = new HashSet<String>();
  }

  public FFImage(URL imageURL) {
    this.url = imageURL;
    this.isCustomIdentifier = isInCloud;
    this.imageType = FFImageType.URL;
    this.imageUploadStatus = FFImageUploadStatus.NOT_STARTED;

    // With a null URL the identifier, mime type and mSPAUrl stay unset, so thumbnail becomes null
    // as well.
    if (this.url != null) {
      setUniqueIdentifier(this.url.toString());
      this.isCustomIdentifier = this.isInCloud;
      MimeTypeMap mime = MimeTypeMap.getSingleton();
      // The mime type is guessed only from the URL's extension, lower-cased first, so
      // ".../photo.JPG" maps to the jpg type.
      String pathExtension = MimeTypeMap.getFileExtensionFromUrl(Uri.parse(this.url.toString()).toString());
      String mimeType = mime.getMimeTypeFromExtension(pathExtension.toLowerCase());
      this.mimeType = mimeType;
      this.mSPAUrl = this.url.toString();
    }
    this.thumbnail = this.mSPAUrl;
    this.orientation = 0;
    uploadTryCount = 0;
    this.userImageSet = new HashSet<String>();
  }

  @Override
  public boolean equals(Object o) {
    boolean equals = false;
    // If the object is compared with itself then return true
    if (o == this) {
      return true;
    }

    // "null instanceof [type]" also returns false
    if (o == null || !(o instanceof FFImage)) {
      return equals;
    }
    // Images of different types are never equal, even when their identifiers match.
    if (this.imageType != ((FFImage) o).imageType) {
      return equals;
    }
    // A non-empty identifier on this image decides the result alone: the other image must have an
    // equal non-empty identifier, with no fallback to path or URL.
    if (this.uniqueIdentifier != null && this.uniqueIdentifier.length() > 0) {
      if (((FFImage) o).uniqueIdentifier != null && ((FFImage) o).uniqueIdentifier.length() > 0) {
        equals = this.uniqueIdentifier.equals(((FFImage) o).uniqueIdentifier);
      }
      return equals;
    }
    // Without an identifier, local images compare by path, with nulls allowed through
    // Objects.equals, and URL images by the URL's string form.
    if (this.imageType == FFImageType.LOCAL) {
      if (Objects.equals(this.path, ((FFImage) o).path)) {
        equals = true;
      }
    } else if (this.url.toString().equals(((FFImage) o).url.toString())) {
      equals = true;
    }
    return equals;
  }

  public String getAuthorizationHeader() {
    return authorizationHeader;
  }

  public void setAuthorizationHeader(String _authorizationHeader) {
    authorizationHeader = _authorizationHeader;
    // Clearing mSPAUrl makes getUrl fall back to getThumbnailUrl while a header is set, so call
    // setmSPAUrl after this if both are needed.
    mSPAUrl = null;
  }

  public long getImageHeight() {
    return imageHeight;
  }

  public String getImageSource() {
    return imageSource;
  }

  public void setImageSource(String imageSource) {
    this.imageSource = imageSource;
  }

  public FFImageType getImageType() {
    return (imageType);
  }

  public long getImageWidth() {
    return imageWidth;
  }

  public int getIndex() {
    return index;
  }

  public Boolean getIsCustomIdentifier() {
    return isCustomIdentifier;
  }

  void setIsCustomIdentifier(Boolean isCustomIdentifier) {
    this.isCustomIdentifier = isCustomIdentifier;
  }

  public Boolean getIsValid() {
    // The first call fixes the result; later changes to the mime type, URL, header or file do not
    // re-run these checks.
    if (this.isValid == null) {
      if (this.imageType == FFImageType.URL) {
        // A URL image passes with an unknown, JPEG or PNG mime type and a well-formed URL;
        // otherwise it passes only if it has both an authorization header and a URL.
        if ((this.mimeType == null || this.mimeType.equals(jpegMimeType) || this.mimeType.equals(jpgMimeType) || this.mimeType.equals(pngMimeType)) && URLUtil.isValidUrl(String.valueOf(this.url))) {
          this.isValid = true;
        } else {
          this.isValid = this.authorizationHeader != null && this.url != null;
        }
      } else {
        File imageFile = new File(this.path);
        if (this.mimeType == null || !imageFile.exists()) {
          this.isValid = false;
        } else {
          BitmapFactory.Options options = new BitmapFactory.Options();
          options.inJustDecodeBounds = true;
          BitmapFactory.decodeFile(this.path, options);
          // The image counts as decodable if either dimension is not -1.
          Boolean isImageFile = options.outWidth != -1 || options.outHeight != -1;
          Log.d(LOG_TAG, String.format("IsImageFile: %s\t %d x %d\tmimeType: %s", isImageFile, options.outWidth, options.outHeight, options.outMimeType));
          // 20971520 is 20 × 1024 × 1024, so a local file must be a decodable JPEG or PNG from 1
          // byte up to just under 20 MiB.
          if (isImageFile && (this.mimeType.equals(jpegMimeType) || this.mimeType.equals(jpgMimeType) || this.mimeType.equals(pngMimeType)) && imageFile.length() > 0 && imageFile.length() < 20971520) {
            // human readable file size
            long length = imageFile.length();
            String readableSize;
            if (length <= 0) {
              readableSize = "0";
            } else {
              final String[] units = new String[]{"B", "kB", "MB", "GB", "TB"};
              // digitGroups is the largest power of 1024 not above the length: 1,572,864 bytes
              // gives a log ratio of about 2.06, so group 2 and "1.5 MB".
              int digitGroups = (int) (Math.log10(length) / Math.log10(1024));
              readableSize = new DecimalFormat("#,##0.#").format(length / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
            }
            Log.d(LOG_TAG, "Size: " + readableSize);
            this.isValid = true;
          } else {
            this.isValid = false;
          }
        }
      }
    }
    Log.d(LOG_TAG, "FFImage is Valid: " + Boolean.toString(this.isValid));
    return this.isValid;
  }

  public String getThumbnail() {
    return thumbnail;
  }

  public void setThumbnailUrl(String thumbnailUrl) {
    if (thumbnailUrl != null) {
      this.thumbnail = thumbnailUrl;
    } else {
      this.thumbnail = "";
    }
  }

  public String getThumbnailUrl() {
    // Local images use their file path. Remote ones use the thumbnail field, except when there is
    // no header and no thumbnail; then they use the plain URL, or null if there is no URL.
    if (this.imageType == FFImageType.LOCAL) {
      return this.path;
    }

    if ((this.authorizationHeader == null) && (this.thumbnail == null || this.thumbnail == "")) {
      if (this.url != null) {
        return this.url.toString();
      }
      return null;
    }

    return this.thumbnail;
  }

  public String getUniqueIdentifier() {
    return uniqueIdentifier;
  }

  public void setUniqueIdentifier(String uniqueIdentifier) {
    // Apostrophes become the %QUOT% token, and every call, including those from the constructors,
    // marks the identifier as custom; a null argument throws.
    this.uniqueIdentifier = uniqueIdentifier.replace("'", "%QUOT%");
    this.isCustomIdentifier = true;
  }

  public int getOrientation() {
    return orientation;
  }

  public void setOrientation(int exifOrientation) {
    // Takes an EXIF orientation code, not degrees; getOrientation returns the converted degrees.
    this.orientation = ImageUtils.exifOrientationToDegrees(exifOrientation);
  }

  public String getUrl() {
    // With a header, the SPA URL is returned, or the thumbnail URL once setAuthorizationHeader has
    // cleared it; without a header, the raw URL's string form is returned.
    if (this.authorizationHeader != null) {
      if (this.mSPAUrl != null) {
        return this.mSPAUrl;
      } else {
        return getThumbnailUrl();
      }
    } else {
      return this.url.toString();
    }
  }

  public void setUrl(final URL url) {
    this.url = url;
  }

  public String getmSPAUrl() {
    return this.mSPAUrl;
  }

  public void setmSPAUrl(final String mSPAUrl) {
    this.mSPAUrl = mSPAUrl;
  }

  @Override
  public int hashCode() {
    int hasCode;
    // Uses the same priority as equals (identifier, then path, then URL), so images equal by
    // identifier get the same hash.
    if (this.uniqueIdentifier != null && this.uniqueIdentifier.length() > 0) {
      hasCode = this.uniqueIdentifier.hashCode();
    } else if (this.imageType == FFImageType.LOCAL) {
      hasCode = this.path.hashCode();
    } else {
      hasCode = this.url.hashCode();
    }

    return hasCode;
  }

  public HashSet<String> getUserImageSet() {
    return userImageSet;
  }

  /**
   * The images' set names are kept in a set, so adding a name twice keeps one copy and removing an
   * absent name changes nothing.
   */
  public void addUserImageSet(String imageSet) {
    userImageSet.add(imageSet);
  }

  public void removeUserImageSet(String imageSet) {
    userImageSet.remove(imageSet);
  }

  public void setImageWidth(long imageWidth) {
    this.imageWidth = imageWidth;
  }

  public void setImageHeight(long imageHeight) {
    this.imageHeight = imageHeight;
  }

}
