package com.minonia.mobilecomponents.android.ixvavio.repo;

import com.minonia.mobilecomponents.android.ixvavio.model.dv.sync.UserDetails;
import com.minonia.mobilecomponents.android.ixvavio.model.util.CloudRetrofitConverter;
import com.minonia.mobilecomponents.android.ixvavio.model.util.ObjectArray;

import java.text.ParseException;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementMap;
import org.simpleframework.xml.Root;

/**
 * Bound from a "file" XML element by Simple XML. strict = false lets unknown elements pass, but
 * name, parentPath, repository, size and versionCreated are required, and a missing one fails the
 * read.
 */
@Root(name = "file", strict = false)
public class FileNode {

    /**
     * Key in systemAttribute that getScreenshotState looks up.
     */
    public static final String SCREENSHOT = "Screenshot";

    @Element(name = "name")
    protected String mName;

    @Element(name = "extension", required = false)
    protected String mExtension;

    @Element(name = "parentPath")
    protected Path mParentPath;

    @Element(name = "repository")
    private String mRepository;

    @Element(name = "uri", required = false)
    private String mUri;

    @Element(name = "size")
    protected long mSize;

    @Element(name = "contentToken", required = false)
    protected String mContentToken;

    /**
     * Carries no annotation, so it is never filled from XML. Only setLinks sets it.
     */
    protected List<Link> mLinks;

    @Element(name = "checksum", required = false)
    protected String mChecksum;

    /**
     * Each inline systemAttribute element adds one entry, keyed by its name attribute, with the
     * element text as the value. The map stays null when none appear, and getSystemAttributesValue
     * allows for that.
     */
    @ElementMap(entry = "systemAttribute", key = "name", attribute = true, inline = true, required = false)
    protected Map<String, String> systemAttribute;

    /**
     * Same layout as systemAttribute, but under clientAttribute entries. Nothing here reads it
     * except its getter and setter.
     */
    @ElementMap(entry = "clientAttribute", key = "name", attribute = true, inline = true, required = false)
    protected Map<String, String> clientAttribute;

    /**
     * Raw server timestamp that getLastModified parses lazily.
     */
    @Element(name = "versionCreated")
    String versionCreated;

    @Element(name = "deletionDate", required = false)
    String deletionDate;

    /**
     * Fields from here down are not mapped from XML. They hold only what the setters or the lazy
     * getters store.
     */
    protected Date mCaptureDate;

    protected Date mLastModified;

    private Date mTimelineDate;

    private UserDetails userDetails = new UserDetails();

    /**
     * Stays true until setContentAccessible says otherwise.
     */
    private boolean mContentAccessible = true;

    private boolean mFavorite;


    private String mGenre;

    private String mId;

    private boolean mShare;

    private String mAlbum;

    private String mTrack;

    private String mTitle;

    private String mWidth;

    private String mHeight;

    private String mDuration;

    private String localFilePath;

    private int orientation;

    private boolean selected;

    private String mArtist;

    private String mMimeType;

    private String mContentPermissions;

    private String mContentPermissionsDetail;

    private String mSmartAlbumIdentifier;

    private String screenshotState;

    private String cId;

    private String mServer;

    private String mMediaServer;

    /**
     * Gets the album.
     *
     * @return the album
     */
    public String getAlbum() {
        // Lazy cache over the "Album" system attribute, a pattern the other metadata getters
        // repeat. A value from setAlbum wins. Once a non-null value is stored, later changes to
        // systemAttribute are not seen. A missing key leaves null, so the lookup runs again on the
        // next call.
        if (mAlbum == null) {
            mAlbum = getSystemAttributesValue("Album");
        }
        return mAlbum;
    }

    /**
     * Gets the artist.
     *
     * @return the artist
     */
    public String getArtist() {
        if (mArtist == null) {
            mArtist = getSystemAttributesValue("Artist");
        }
        return mArtist;
    }

    /**
     * Gets the deletion date object.
     *
     * @return the deletion date object
     */
    public Date getDeletionDateObject() {
        // Parsed on every call and never cached. An absent or unparseable deletionDate yields
        // null.
        Date deletionDateObject = null;
        if (deletionDate != null) {
            try {
                deletionDateObject = CloudRetrofitConverter.stringDateToDate(deletionDate);
            } catch (ParseException e) {
            }
        }
        return deletionDateObject;
    }

    /**
     * Gets the duration.
     *
     * @return the duration
     */
    public String getDuration() {
        if (mDuration == null) {
            mDuration = getSystemAttributesValue("Duration");
        }
        return mDuration;
    }

    /**
     * Gets the extension.
     *
     * @return the extension
     */
    public String getExtension() {
        if (mExtension == null) {
            // The name is used only when neither the extension element nor setExtension supplied a
            // value, and the result is cached even when it is "". "photo.jpg" gives "jpg".
            // "README", "photo." and ".hidden" all give "", because a dot at index 0 is not taken
            // as a separator.
            int idx = mName.lastIndexOf('.');
            mExtension = "";
            if (idx > 0) {
                mExtension = mName.substring(idx + 1);
            }
        }
        return mExtension;
    }

    /**
     * Gets the genre.
     *
     * @return the genre
     */
    public String getGenre() {
        if (mGenre == null) {
            mGenre = getSystemAttributesValue("Genre");
        }
        return mGenre;
    }

    /**
     * Gets the height.
     *
     * @return the height
     */
    public String getHeight() {
        if (mHeight == null) {
            mHeight = getSystemAttributesValue("Height");
        }
        return mHeight;
    }

    /**
     * Gets the last modified.
     *
     * @return the last modified
     */
    public Date getLastModified() {
        // A date from setLastModified takes priority; otherwise versionCreated is parsed. A parse
        // failure leaves null, so parsing is retried on every call.
        if (mLastModified == null && versionCreated != null) {
            try {
                mLastModified = CloudRetrofitConverter.stringDateToDate(versionCreated);
            } catch (ParseException e) {
            }
        }
        return mLastModified;
    }

    /**
     * Gets the mime type.
     *
     * @return the mime type
     */
    public String getMimeType() {
        if (mMimeType == null) {
            mMimeType = getSystemAttributesValue("Mime-Type");
        }
        return mMimeType;
    }

    /**
     * Gets the orientation.
     *
     * @return orientation
     */
    public int getOrientation() {
        // Not cached. The attribute is read on each call and, when present, overwrites any value
        // from setOrientation. When it is absent, the last stored value is returned, which is 0 by
        // default.
        String orientationValue = getSystemAttributesValue("Orientation");
        if (orientationValue != null) {
            orientation = Integer.valueOf(orientationValue);
        }
        return orientation;
    }

    /**
     * Gets the screenshot state.
     *
     * @return screenshot state
     */
    public String getScreenshotState() {
        // Recomputed from systemAttribute on every call, so setting the field has no lasting
        // effect. A missing attribute yields "0", never null.
        screenshotState = getSystemAttributesValue(SCREENSHOT);
        if (screenshotState == null) {
            screenshotState = "0";
        }
        return screenshotState;
    }

    /**
     * Gets the System attribute value.
     *
     * @return value
     */
    public String getSystemAttributesValue(String attributeName) {
        // Null when systemAttribute is absent or lacks the key.
        String value = null;
        if (systemAttribute != null) {
            value = systemAttribute.get(attributeName);
        }
        return value;
    }

    /**
     * Gets the timeline date.
     *
     * @return the timeline date
     */
    public Date getTimelineDate() {
        if (mTimelineDate == null) {
            // Cached once parsed. A missing attribute or a parse failure leaves null, and the
            // lookup is retried on the next call.
            try {
                String time = getSystemAttributesValue("Timeline-Date");
                if (time != null) {
                    mTimelineDate = CloudRetrofitConverter.stringDateToDate(time);
                }
            } catch (ParseException e) {
            }
        }
        return mTimelineDate;
    }

    /**
     * Gets the title.
     *
     * @return the title
     */
    public String getTitle() {
        if (mTitle == null) {
            mTitle = getSystemAttributesValue("Title");
        }
        return mTitle;
    }

    /**
     * Gets the track.
     *
     * @return the track
     */
    public String getTrack() {
        if (mTrack == null) {
            mTrack = getSystemAttributesValue("Track");
        }
        return mTrack;
    }

    /**
     * Gets the width.
     *
     * @return the width
     */
    public String getWidth() {
        if (mWidth == null) {
            mWidth = getSystemAttributesValue("Width");
        }
        return mWidth;
    }

    /**
     * Gets the capture date.
     * 
     * @return the captureDate
     */
    public Date getCaptureDate() {
        return mCaptureDate;
    }

    /**
     * Gets the checksum.
     * 
     * @return the checksum
     */
    public String getChecksum() {
        return mChecksum;
    }

    /**
     * Gets the Cid.
     * 
     * @return the Cid
     */
    public String getCid() {
        return cId;
    }

    /**
     * Gets the client attribute.
     * 
     * @return the clientAttribute
     */
    public Map<String, String> getClientAttribute() {
        return clientAttribute;
    }

    /**
     * Gets the content accessible.
     * 
     * @return the contentAccessible
     */
    public boolean getContentAccessible() {
        return mContentAccessible;
    }

    /**
     * Gets the content permissions.
     * 
     * @return the contentPermissions
     */
    public String getContentPermissions() {
        return mContentPermissions;
    }

    /**
     * Gets the content permissions detail.
     * 
     * @return the contentPermissionsDetail
     */
    public String getContentPermissionsDetail() {
        return mContentPermissionsDetail;
    }

    /**
     * Gets the content token.
     * 
     * @return the contentToken
     */
    public String getContentToken() {
        return mContentToken;
    }

    /**
     * Gets the deletion date.
     * 
     * @return the deletionDate
     */
    public String getDeletionDate() {
        return deletionDate;
    }

    /**
     * Gets the id.
     * 
     * @return the id
     */
    public String getId() {
        return mId;
    }

    /**
     * Gets the links.
     * 
     * @return the links
     */
    public List<Link> getLinks() {
        return mLinks;
    }

    /**
     * Gets the local file path.
     * 
     * @return the localFilePath
     */
    public String getLocalFilePath() {
        return localFilePath;
    }

    /**
     * Gets the media server.
     * 
     * @return the mMediaServer
     */
    public String getMediaServer() {
        return mMediaServer;
    }

    /**
     * Gets the name.
     * 
     * @return the name
     */
    public String getName() {
        return mName;
    }

    /**
     * Gets the parent path.
     * 
     * @return the parentPath
     */
    public Path getParentPath() {
        return mParentPath;
    }

    /**
     * Gets the repository.
     * 
     * @return the repository
     */
    public String getRepository() {
        return mRepository;
    }

    /**
     * Gets the server.
     * 
     * @return the server
     */
    public String getServer() {
        return mServer;
    }

    /**
     * Gets the size.
     * 
     * @return the size
     */
    public long getSize() {
        return mSize;
    }

    /**
     * Gets the system attribute.
     * 
     * @return the systemAttribute
     */
    public Map<String, String> getSystemAttribute() {
        return systemAttribute;
    }

    /**
     * Gets the uri.
     * 
     * @return the uri
     */
    public String getUri() {
        return mUri;
    }

    /**
     * Gets the user details.
     * 
     * @return the userDetails
     */
    public UserDetails getUserDetails() {
        return userDetails;
    }

    /**
     * Gets the m smart album identifier.
     * 
     * @return the mSmartAlbumIdentifier
     */
    public String getmSmartAlbumIdentifier() {
        return mSmartAlbumIdentifier;
    }

    /**
     * Checks if is favorite.
     * 
     * @return the favorite
     */
    public boolean isFavorite() {
        return mFavorite;
    }

    /**
     * Checks if is selected.
     * 
     * @return the selected
     */
    public boolean isSelected() {
        return selected;
    }

    /**
     * Checks if is share.
     * 
     * @return the share
     */
    public boolean isShare() {
        return mShare;
    }

    /**
     * Sets the album.
     * 
     * @param album the album to set
     */
    public void setAlbum(String album) {
        mAlbum = album;
    }

    /**
     * Sets the artist.
     * 
     * @param artist the artist to set
     */
    public void setArtist(String artist) {
        mArtist = artist;
    }

    /**
     * Sets the capture date.
     * 
     * @param captureDate the captureDate to set
     */
    public void setCaptureDate(Date captureDate) {
        mCaptureDate = captureDate;
    }

    /**
     * Sets the checksum.
     * 
     * @param checksum the checksum to set
     */
    public void setChecksum(String checksum) {
        mChecksum = checksum;
    }

    /**
     * Sets the client attribute.
     * 
     * @param clientAttribute the clientAttribute to set
     */
    public void setClientAttribute(Map<String, String> clientAttribute) {
        this.clientAttribute = clientAttribute;
    }

    /**
     * Sets the content accessible.
     * 
     * @param contentAccessible the contentAccessible to set
     */
    public void setContentAccessible(boolean contentAccessible) {
        mContentAccessible = contentAccessible;
    }

    /**
     * Sets the content permissions.
     * 
     * @param contentPermissions the contentPermissions to set
     */
    public void setContentPermissions(String contentPermissions) {
        mContentPermissions = contentPermissions;
    }

    /**
     * Sets the content permissions detail.
     * 
     * @param contentPermissionsDetail the contentPermissionsDetail to set
     */
    public void setContentPermissionsDetail(String contentPermissionsDetail) {
        mContentPermissionsDetail = contentPermissionsDetail;
    }

    /**
     * Sets the content token.
     * 
     * @param contentToken the contentToken to set
     */
    public void setContentToken(String contentToken) {
        mContentToken = contentToken;
    }

    /**
     * Sets the deletion date.
     * 
     * @param deletionDate the deletionDate to set
     */
    public void setDeletionDate(String deletionDate) {
        this.deletionDate = deletionDate;
    }

    /**
     * Sets the duration.
     * 
     * @param duration the duration to set
     */
    public void setDuration(String duration) {
        mDuration = duration;
    }

    /**
     * Sets the extension.
     * 
     * @param extension the extension to set
     */
    public void setExtension(String extension) {
        mExtension = extension;
    }

    /**
     * Sets the favorite.
     * 
     * @param favorite the favorite to set
     */
    public void setFavorite(boolean favorite) {
        mFavorite = favorite;
    }

    /**
     * Sets the genre.
     * 
     * @param genre the genre to set
     */
    public void setGenre(String genre) {
        mGenre = genre;
    }

    /**
     * Sets the height.
     * 
     * @param height the height to set
     */
    public void setHeight(String height) {
        mHeight = height;
    }

    /**
     * Sets the id.
     * 
     * @param id the id to set
     */
    public void setId(String id) {
        mId = id;
    }

    /**
     * Sets the last modified.
     * 
     * @param lastModified the lastModified to set
     */
    public void setLastModified(Date lastModified) {
        mLastModified = lastModified;
    }

    /**
     * Sets the links.
     * 
     * @param links the links to set
     */
    public void setLinks(List<Link> links) {
        mLinks = links;
    }

    /**
     * Sets the local file path.
     * 
     * @param localFilePath the localFilePath to set
     */
    public void setLocalFilePath(String localFilePath) {
        this.localFilePath = localFilePath;
    }

    /**
     * Sets the media server.
     * 
     * @param mediaServer the mMediaServer to set
     */
    public void setMediaServer(String mediaServer) {
        mMediaServer = mediaServer;
    }

    /**
     * Sets the mime type.
     * 
     * @param mimeType the mimeType to set
     */
    public void setMimeType(String mimeType) {
        mMimeType = mimeType;
    }

    /**
     * Sets the name.
     * 
     * @param name the name to set
     */
    public void setName(String name) {
        mName = name;
    }

    /**
     * Sets the orientation.
     * 
     * @param orientation the orientation to set
     */
    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    /**
     * Sets the parent path.
     * 
     * @param parentPath the parentPath to set
     */
    public void setParentPath(Path parentPath) {
        mParentPath = parentPath;
    }

    /**
     * Sets the repository.
     * 
     * @param repository the repository to set
     */
    public void setRepository(String repository) {
        mRepository = repository;
    }

    /**
     * Sets the selected.
     * 
     * @param selected the selected to set
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Sets the server.
     * 
     * @param server the server to set
     */
    public void setServer(String server) {
        mServer = server;
    }

    /**
     * Sets the share.
     * 
     * @param share the share to set
     */
    public void setShare(boolean share) {
        mShare = share;
    }

    /**
     * Sets the size.
     * 
     * @param size the size to set
     */
    public void setSize(long size) {
        mSize = size;
    }

    /**
     * Sets the system attribute.
     * 
     * @param systemAttribute the systemAttribute to set
     */
    public void setSystemAttribute(Map<String, String> systemAttribute) {
        this.systemAttribute = systemAttribute;
    }

    /**
     * Sets the timeline date.
     * 
     * @param timelineDate the timelineDate to set
     */
    public void setTimelineDate(Date timelineDate) {
        mTimelineDate = timelineDate;
    }

    /**
     * Sets the title.
     * 
     * @param title the title to set
     */
    public void setTitle(String title) {
        mTitle = title;
    }

    /**
     * Sets the track.
     * 
     * @param track the track to set
     */
    public void setTrack(String track) {
        mTrack = track;
    }

    /**
     * Sets the uri.
     * 
     * @param uri the uri to set
     */
    public void setUri(String uri) {
        mUri = uri;
    }

    /**
     * Sets the user details.
     * 
     * @param userDetails the userDetails to set
     */
    public void setUserDetails(UserDetails userDetails) {
        this.userDetails = userDetails;
    }

    /**
     * Sets the width.
     * 
     * @param width the width to set
     */
    public void setWidth(String width) {
        mWidth = width;
    }

    /**
     * Sets the m smart album identifier.
     * 
     * @param mSmartAlbumIdentifier the mSmartAlbumIdentifier to set
     */
    public void setmSmartAlbumIdentifier(String mSmartAlbumIdentifier) {
        this.mSmartAlbumIdentifier = mSmartAlbumIdentifier;
    }

    @Override
    public String toString() {
        return String.format("mRepository=%s, mContentToken=%s, links=%s", mRepository, mContentToken, new ObjectArray(
                mLinks));
    }

}
