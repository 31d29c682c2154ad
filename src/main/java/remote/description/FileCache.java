package remote.description;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.FileCacheInfo;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Knows the kinds of files the application shows: it gives the MIME type of a file extension and
 * tells pictures, videos, songs and documents apart, by MIME type or by extension. It also keeps
 * the entries of the downloaded-file cache, by file name, until they are removed or cleared.
 */
public class FileCache {

    private static final Set<String> IMAGE_EXTENSIONS = new HashSet<>(Arrays.asList(
            "jpg", "jpeg", "png", "gif", "bmp", "webp", "heic", "heif", "tif", "tiff", "dng"));
    private static final Set<String> VIDEO_EXTENSIONS = new HashSet<>(Arrays.asList(
            "mp4", "m4v", "3gp", "3g2", "mov", "avi", "mkv", "webm", "wmv", "mpg", "mpeg", "ts"));
    private static final Set<String> AUDIO_EXTENSIONS = new HashSet<>(Arrays.asList(
            "mp3", "m4a", "aac", "wav", "ogg", "oga", "flac", "amr", "wma", "mid", "midi", "opus"));
    private static final Set<String> DOCUMENT_EXTENSIONS = new HashSet<>(Arrays.asList(
            "pdf", "doc", "docx", "xls", "xlsx", "ppt", "pptx", "txt", "rtf", "csv", "odt", "ods",
            "odp", "pages", "numbers", "key", "zip", "html", "htm", "xml", "json", "vcf"));

    private final Map<String, FileCacheInfo> entries = new ConcurrentHashMap<>();

    private static String normalize(String extension) {
        if (extension == null) {
            return "";
        }
        String ext = extension.trim().toLowerCase(Locale.ROOT);
        return ext.startsWith(".") ? ext.substring(1) : ext;
    }

    /** The MIME type of a file extension ("jpg" or ".jpg"), or null when it is unknown. */
    public String getMimeTypeFromExtension(String extension) {
        String ext = normalize(extension);
        if (ext.isEmpty()) {
            return null;
        }
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        if (type == null) {
            if (IMAGE_EXTENSIONS.contains(ext)) {
                type = "image/" + ("jpg".equals(ext) ? "jpeg" : ext);
            } else if (VIDEO_EXTENSIONS.contains(ext)) {
                type = "video/" + ext;
            } else if (AUDIO_EXTENSIONS.contains(ext)) {
                type = "audio/" + ("mp3".equals(ext) ? "mpeg" : ext);
            }
        }
        return type;
    }

    /** Same as {@link #getMimeTypeFromExtension(String)}. */
    public String getMimeType(String extension) {
        return getMimeTypeFromExtension(extension);
    }

    /** The given MIME type when there is one, else the MIME type of the extension. */
    public String resolveMimeType(String mimeType, String extension) {
        return !TextUtils.isEmpty(mimeType) ? mimeType : getMimeTypeFromExtension(extension);
    }

    /** Same as {@link #resolveMimeType(String, String)}. */
    public String resolveType(String mimeType, String extension) {
        return resolveMimeType(mimeType, extension);
    }

    /** The type of an item, as its MIME type, from its MIME type or its extension; null when unknown. */
    public String getTypeOfItem(String mimeType, String extension) {
        return resolveMimeType(mimeType, extension);
    }

    /** The part after the slash of the resolved MIME type ("jpeg" of "image/jpeg"), or null. */
    public String getSubType(String mimeType, String extension) {
        String type = resolveMimeType(mimeType, extension);
        if (type == null) {
            return null;
        }
        int slash = type.indexOf('/');
        return slash >= 0 && slash < type.length() - 1 ? type.substring(slash + 1) : null;
    }

    public boolean isImageExtension(String extension) {
        String ext = normalize(extension);
        return IMAGE_EXTENSIONS.contains(ext) || isImageMimeType(getMimeTypeFromExtension(ext));
    }

    public boolean isVideoExtension(String extension) {
        String ext = normalize(extension);
        return VIDEO_EXTENSIONS.contains(ext) || isVideoMimeType(getMimeTypeFromExtension(ext));
    }

    public boolean isAudioExtension(String extension) {
        String ext = normalize(extension);
        return AUDIO_EXTENSIONS.contains(ext) || isAudioMimeType(getMimeTypeFromExtension(ext));
    }

    public boolean isDocumentExtension(String extension) {
        return DOCUMENT_EXTENSIONS.contains(normalize(extension));
    }

    /** Whether the extension is of a picture, video, song or document. */
    public boolean isSupportedExtension(String extension) {
        return isImageExtension(extension) || isVideoExtension(extension) || isAudioExtension(extension)
                || isDocumentExtension(extension);
    }

    public boolean isImage(String extension) {
        return isImageExtension(extension);
    }

    public boolean isVideo(String extension) {
        return isVideoExtension(extension);
    }

    public boolean isAudio(String extension) {
        return isAudioExtension(extension);
    }

    public boolean isDocument(String extension) {
        return isDocumentExtension(extension);
    }

    private static boolean isImageMimeType(String mimeType) {
        return mimeType != null && mimeType.startsWith("image/");
    }

    private static boolean isVideoMimeType(String mimeType) {
        return mimeType != null && mimeType.startsWith("video/");
    }

    public boolean isAudioMimeType(String mimeType) {
        return mimeType != null && mimeType.startsWith("audio/");
    }

    /** Whether the MIME type is of a document: text, PDF, office files and the like. */
    public boolean isDocumentMimeType(String mimeType) {
        if (mimeType == null) {
            return false;
        }
        String type = mimeType.toLowerCase(Locale.ROOT);
        return type.startsWith("text/") || type.equals("application/pdf") || type.contains("msword")
                || type.contains("officedocument") || type.contains("ms-excel") || type.contains("ms-powerpoint")
                || type.contains("opendocument") || type.equals("application/rtf") || type.equals("application/zip");
    }

    /** The cached entry of a downloaded file, or null. */
    public FileCacheInfo get(String fileName) {
        return fileName == null ? null : entries.get(fileName);
    }

    /** Keeps the entry under its file name, replacing an older one. */
    public void put(FileCacheInfo info) {
        if (info != null && info.getFileName() != null) {
            entries.put(info.getFileName(), info);
        }
    }

    public void remove(FileCacheInfo info) {
        if (info != null && info.getFileName() != null) {
            entries.remove(info.getFileName(), info);
        }
    }

    /** Forgets every cached entry. */
    public void clear() {
        entries.clear();
    }
}
