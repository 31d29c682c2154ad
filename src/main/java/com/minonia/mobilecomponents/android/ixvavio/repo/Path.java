package com.minonia.mobilecomponents.android.ixvavio.repo;

import android.net.Uri;
import android.support.v4.media.a_2;

import androidx.appcompat.view.g_2;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

/**
 * Bound from a "path" element whose text becomes mPath. Size, uri, date and thumbnail url are
 * never read from XML.
 */
@Root(name = "path")
public class Path implements Serializable {
    private static final String CONTENT_PART = "file/content?path";

    public static final String ENCODED_PATH = "path=%2F";

    /**
     * Used as a regular expression by replaceAll, which is why the "?" is escaped.
     */
    private static final String ID_PART = "file\\?path";

    private static final String PATH_SHORT = "path=";

    public static final String SYS_DIR_SEPARATOR = "/";

    private static final String URI_SHORT = "uri=";

	/**
	 * getFilePath decodes only this uppercase escape. "%2f" and all other escapes are left as they
	 * are.
	 */
	private static final String URL_DIR_SEPARATOR = "%2F";

    private static final long serialVersionUID = -6144630553335464893L;

    /**
     * Retrieves file's extension from a path
     * 
     * @param filePath path to a file
     * @return extension of specified file or an empty string if it is not
     *         specified.
     */
    public static String retrieveExtension(String filePath) {
        String extension = "";

        if (filePath != null) {
            int index = filePath.lastIndexOf('.');
            // Unlike FileNode.getExtension, a dot at index 0 counts, so ".hidden" gives "hidden".
            // A path with no dot gives "".
            if (index >= 0) {
                extension = filePath.substring(index + 1, filePath.length());
            }
        }

        return extension;
    }

    /**
     * Retrieves file name from path
     * 
     * @param path path to file
     * @return file name
     */
    public static String retrieveFileNameFromPath(String path) {
        String fileName = path;
        if (fileName == null || fileName.isEmpty()) {
            return fileName;
        }
        // "a/b/c.jpg" gives "c.jpg". A name without "/" comes back unchanged, and a trailing "/"
        // gives "".
        int iQuest = fileName.lastIndexOf(SYS_DIR_SEPARATOR);

        if (-1 == iQuest) {
            return fileName;
        }
        iQuest++;
        return fileName.substring(iQuest);
    }

    /**
     * Retrieves the parent directory from a path.
     * 
     * @param path the path to parse.
     * @return the parent path as a string.
     */
    public static String retrieveParentFromPath(String path) {
        String parentPath = path;
        if (parentPath == null || parentPath.isEmpty()) {
            return parentPath;
        }
        // "/a/b" gives "/a", "/a" gives "", and a path with no "/" gives null. Null or empty input
        // is returned as is.
        int iLastDir = parentPath.lastIndexOf(SYS_DIR_SEPARATOR);

        if (-1 == iLastDir) {
            return null;
        }

        return parentPath.substring(0, iLastDir);
    }

    @Text(required = true)
    protected String mPath;

    private long dateLastModified;

    private long size;

    private transient Uri uri;

    private String uriString;
    
    private String thumbnailUrl;

    private void writeObject(ObjectOutputStream out) throws IOException {
        uriString = uri == null ? null : uri.toString();
        out.defaultWriteObject();
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        uri = uriString == null ? null : Uri.parse(uriString);
    }

    /**
     * Instantiates a new Path.
     */
    public Path() {
        // Starts as "" rather than null, so getLength, equals and hashCode have a value before any
        // XML text is set.
        mPath = "";
    }

    /**
     * Instantiates a new Path.
     *
     * @param path the path
     */
    public Path(String path) {
        mPath = path;
    }

    /**
     * Instantiates a new Path.
     *
     * @param path the path
     * @param uri the uri
     */
    public Path(String path, Uri uri) {
        mPath = path;
        this.uri = uri;
    }

    /**
     * Instantiates a new Path.
     *
     * @param path the path
     * @param size the size
     */
    public Path(String path, long size) {
        mPath = path;
        this.size = size;
    }

    /**
     * Instantiates a new Path.
     */
    public Path(String path, Uri uri, long size, long dateLastModified) {
        mPath = path;
        this.uri = uri;
        this.size = size;
        this.dateLastModified = dateLastModified;
    }

    /**
     * Instantiates a new Path.
     *
     * @param parent the parent
     * @param child the child
     */
    public Path(String parent, String child) {
        mPath = "";
        // A parent of exactly "/" takes its own branch. Any other parent gets SYS_DIR_SEPARATOR
        // passed between it and the child.
        if (SYS_DIR_SEPARATOR.equals(parent)) {
            mPath = g_2.a(parent, child);
        } else {
            mPath = a_2.b(parent, SYS_DIR_SEPARATOR,
                    child);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        } else if (o instanceof Path) {
            final Path anotherPath = (Path) o;
            // Equality depends on mPath only, matching hashCode. Size, uri, date and thumbnail url
            // are ignored.
            return (this.mPath.equals(anotherPath.mPath));
        }
        return false;
    }

    /**
     * Gets the content path.
     *
     * @return the content path
     */
    public String getContentPath() {
        if (mPath == null) {
            return null;
        }
        // ".../file?path=%2Fa" becomes ".../file/content?path=%2Fa". A path without "file?path"
        // comes back unchanged, and every occurrence is replaced.
        return mPath.replaceAll(ID_PART, CONTENT_PART);
    }

    /**
     * Gets the date last modified.
     *
     * @return the dateLastModified
     */
    public long getDateLastModified() {
        return dateLastModified;
    }

    /**
     * Gets the file name.
     *
     * @return the file name
     */
    public String getFileName() {
        String filePath = getFilePath();
        if (filePath == null) {
            return null;
        }
        return retrieveFileNameFromPath(filePath);
    }

    /**
     * Gets the encoded file's path.
     *
     * @return encoded file's path
     */
    public String getFilePath() {
        String encodedPath = null;
        if (mPath != null) {
            // "path=" is searched before "uri=", and the offsets 5 and 4 are their lengths.
            // "file?path=%2Fa%2Fb.jpg" gives "/a/b.jpg". With neither marker present the result is
            // null.
            int pos = mPath.indexOf(PATH_SHORT);
            if (-1 == pos) {
                pos = mPath.indexOf(URI_SHORT);
                if (-1 != pos) {
                    encodedPath = mPath.substring(pos + 4);
                }
            } else {
                encodedPath = mPath.substring(pos + 5);
            }
            if (encodedPath != null) {
            	encodedPath = encodedPath.replace(URL_DIR_SEPARATOR,
                        SYS_DIR_SEPARATOR);
            }
        }
        return encodedPath;
    }

    /**
     * Gets the length.
     *
     * @return the length
     */
    public int getLength() {
        if (mPath == null) {
            return 0;
        }
        return mPath.length();
    }

    /**
     * Gets the path.
     *
     * @return the path
     */
    public String getPath() {
        return mPath;
    }

    public long getSize() {
        return size;
    }
    

    /**
     * Gets the thumbnail url.
     *
     * @return the thumbnail url
     */
    public String getThumbnailUrl() {
		return thumbnailUrl;
	}

    /**
     * Gets the uri.
     *
     * @return the uri
     */
    public Uri getUri() {
        return uri;
    }

    @Override
    public int hashCode() {
        return mPath.hashCode();
    }

    /**
     * Sets the date last modified.
     *
     * @param dateLastModified the dateLastModified to set
     */
    public void setDateLastModified(long dateLastModified) {
        this.dateLastModified = dateLastModified;
    }

    /**
     * Sets the path.
     *
     * @param path the path to set
     */
    public void setPath(String path) {
        mPath = path;
    }

    public void setSize(long size) {
        this.size = size;
    }

    /**
     * Sets the thumbnail url.
     *
     * @param thumbnailUrl the new thumbnail url
     */
    public void setThumbnailUrl(String thumbnailUrl) {
		this.thumbnailUrl = thumbnailUrl;
	}
    
    /**
     * Sets the uri.
     *
     * @param uri the uri to set
     */
    public void setUri(Uri uri) {
        this.uri = uri;
    }

    @Override
    public String toString() {
        return mPath;
    }
}
