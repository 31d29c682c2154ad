/*
 * Holds the metadata of one cloud item shown in an adapter, and derives identifiers, repository
 * paths, URLs and image load requests from it. Several values come from an optional helper when
 * one is set and from a stored field otherwise: the ID path from mIdUrlBuilder, the URI from
 * mUriBuilder, the download URL from downloadUrlBuilder, and the thumbnail, preview and cast links
 * from linkItem. Identity rests on the ID path, because equals and hashCode both go through
 * getIdPathFile. The formatted size and creation date are cached on first use and cleared by their
 * setters, and the thumbnail dimensions are looked up once from linkItem. Every image request is
 * built by mediaImageFactory, which callers may replace.
 */
package com.bridato.syncdrive.android.model.gui.description.dto;

import android.content.Context;
import android.graphics.Point;
import android.net.Uri;
import android.text.TextUtils;

import androidx.compose.foundation.text.q_2;

import apiconfig.ApiConfigManager;
import app.cloud.items.CloudItem;
import app.cloud.items.FolderItemDelegate;
import app.image2.LoadRequest;
import com.bridato.syncdrive.android.model.thumbnails.GenericMediaImageFactory;
import com.bridato.syncdrive.android.model.thumbnails.MediaImageFactory;
import com.bridato.syncdrive.android.model.util.DataConverter;
import com.minonia.mobilecomponents.android.clientsync.datalayer.conn.dto.SortInfoDto;
import com.minonia.mobilecomponents.android.common.folderitems.Attribute;
import com.minonia.mobilecomponents.android.ixvavio.model.dv.sync.UserDetails;
import com.minonia.mobilecomponents.android.ixvavio.repo.ContentType;
import com.minonia.mobilecomponents.android.ixvavio.repo.FileNode;
import com.minonia.syncdrive.android.image.util.FileContentMapper;
import thumbnails.validation.ThumbnailItemBinder;
import viewholder.ItemViewHolder;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A Description item represents an item shown in an Adapter. Its displayed title is produced by
 * {@link #getDisplayedTitle()}.
 */
public class DescriptionItem extends AbstractDescriptionItem
        implements CloudItem {

    private String parentView;

    private String deviceType ;
    private String deviceDisplayName;

    public boolean initialPlayback = true;

    // attributes from fileNode object
    private FileNode fileNode;

    private static final long serialVersionUID = 1L;

    /**
     * Filled by setAttributes, which appends rather than replaces; getAttributes returns this same
     * list, so changes made through it land here. As a transient field it is left out of Java
     * serialization.
     */
    protected final transient List<Attribute> attributes = new ArrayList<Attribute>();

    /**
     * Custom Attributes are object members that can be used to add extra items on description
     */
    protected final transient List<Attribute> customAttributes = new ArrayList<Attribute>();

    /**
     * Stays -1 until setId is called.
     */
    protected long mId = -1;
    /**
     * Starts at 1. The synchronized setters below move it to 2, 3, 5 or 6, and
     * setDvtFolderItemState accepts any value.
     */
    int dvtFolderItemState = 1;
    private boolean isPrivateItem;
    private boolean isFavItem;

    String mGroupUid = "";

    protected String mFileName;

    private String mThumbNailFileName;
    private String mThumbNailFolderPath;
    private String mParentFolderPath;

    /**
     * setSystemAttributes puts one entry at a time, replacing any earlier value for the same key;
     * getSystemAttributes returns this map itself rather than a copy.
     */
    private Map<String, String> systemAttributes = new HashMap<String, String>();

    protected String mFileType;

    /**
     * Url of the thumbnail image (if set).
     */
    private String mThumbnailUrl;
    /**
     * -1 in either dimension means not yet known. The getThumbnailWidth and getThumbnailHeight
     * getters then fill it from linkItem, while setThumbnailUrl sets both dimensions directly.
     */
    private int mThumbnailWidth = -1;
    private int mThumbnailHeight = -1;

    private Date mUploadDate;

    private Date mCaptureDate;

    private Date mDateCreated;

    /**
     * Taken once, when the object is constructed, and reported by getItemCreatedTimeStamp.
     */
    private long mTimeStamp = System.currentTimeMillis();

    private long selveTroDate;

    private boolean mFavorite;

    private String mServer;

    private String mLocalFilePath;

    private String mTranscodedPath = "";

    private String mStoryIdentifier;

    private String mUsergeneratedStoryTitle;

    private SortInfoDto mSortInfoDto;

    private boolean mIsPublicShare;

    private String mShareMediaServer;

    private String mDvServer;

    private String mShareUid;

    private String mDownloadUrl;

    private String mCiComplete;

    public String getResourceUid() {

        return mResourceUid;
    }

    public void setResourceUid(String pResourceUid) {
        mResourceUid = pResourceUid;
    }

    /**
     * Empty by default; getItemUid returns it only when the checksum and share-UID rules yield
     * nothing.
     */
    protected String mResourceUid = "";

    public ContentType getContentType() {
        return mContentType;
    }

    public void setContentType(ContentType pContentType) {
        mContentType = pContentType;
    }

    /**
     * getMimeType and getFileSize read from this object. Its size is separate from mSize, which
     * setSize and getSize use.
     */
    protected ContentType mContentType = new ContentType("", 0L);

    /**
     * -1 until setSize is called; the formatted text is cached in mFormattedSize.
     */
    private long mSize = -1;

    /**
     * Unique identifier ID-URL
     */
    protected String mIdPathFile = "";

    /**
     * URI of original file
     */
    protected String mUri = "";

    /**
     * file name extension
     */
    protected String mExtension = "";

    /**
     * author name.
     */
    protected String mAuthor = "";

    /**
     * Checksum of the item
     */
    private String mChecksum;

    /**
     * When set, getIdPathFile uses it instead of mIdPathFile, which then affects equals and
     * hashCode too.
     */
    private IdUrlBuilder mIdUrlBuilder;

    /**
     * When set, getUri(DataConverter) asks it instead of returning mUri; getUri() without
     * arguments ignores it.
     */
    private UriBuilder mUriBuilder;

    /**
     * When set, getDownloadUrl uses it instead of the value stored by setDownloadUrl.
     */
    private DownloadUrlBuilder downloadUrlBuilder;

    /**
     * Starts as a GenericMediaImageFactory; setMediaImageFactory replaces it, and every
     * LoadRequest built in this class goes through it.
     */
    protected MediaImageFactory mediaImageFactory = new GenericMediaImageFactory();

    /**
     * Written through setRepoName, which trims a repository URL down to its name segment.
     */
    protected String mRepoName;

    private String mAdapterType;

    private boolean mLinkFound;

    int mProgress;

    /**
     * Created in the constructor; getPending, getBlockPending, getShareForbidden and getVirus all
     * delegate to it.
     */
    private ContentPermission mContentPermission;

    private boolean mBackedUp;

    private boolean mIsManualUpload;

    private String mCollectionName;

    private UserDetails userDetails = new UserDetails();

    /**
     * null means the size has not been formatted yet.
     */
    private String mFormattedSize;

    /**
     * An empty string means the date has not been formatted yet; see getFormattedCreationDate.
     */
    private String mFormattedCreationDate;

    private boolean mDeleted;

    /**
     * Source of the thumbnail, preview and cast URLs and of the thumbnail dimensions. While it is
     * null, those URL getters return null and the dimensions stay at their current value.
     */
    protected LinkItem linkItem;

    private int exifOrientation;

    /**
     * Starts several strings as empty rather than null, including mContentToken, which is declared
     * in the superclass. mSize is set to -1 again, matching its declaration.
     */
    public DescriptionItem() {
        mContentToken = "";
        mFileType = "";
        mThumbNailFileName = "";
        mThumbNailFolderPath = "";
        mRepoName = "";
        mContentPermission = new ContentPermission();
        mBackedUp = false;
        mSize = -1;
        mFormattedCreationDate = "";
    }

    /**
     * Double dispatch: the binder is called with this object's static type, and a subclass
     * overrides this method to pick another binder method, as DocumentDescriptionItem does with
     * bindDocument. The method runs under this object's lock.
     */
    public synchronized void acceptVisitor(ThumbnailItemBinder binder, final ItemViewHolder holder) {
        binder.bindDescription(this, holder);
    }

    /**
     * Adds to customAttributes, not attributes. The same name added twice is kept as two separate
     * entries.
     */
    public void addAttributeValue(String type, Object value) {

        Attribute attribute = new Attribute();
        attribute.setName(type);
        attribute.setValue(value);
        customAttributes.add(attribute);
    }

    /**
     * Creates the media image for the given source and url.
     *
     * @throws Exception if both the source and the url are null
     */
    protected LoadRequest createMediaImage(String cloudPhotoSource, String downloadUrl,
                                         FileContentMapper downloadUrlMapper, boolean usedForDetailsScreen) throws Exception {
        // Throws only when both arguments are null; empty strings pass through to the factory
        // unchanged.
        if(downloadUrl==null && cloudPhotoSource == null) {
            throw new Exception("The thumbnail URL couldn't be created.");
        }
        return mediaImageFactory.create(cloudPhotoSource, downloadUrl, downloadUrlMapper, usedForDetailsScreen);
    }

    /**
     * Two items are equal only when both have a non-empty ID path and those paths match. An item
     * with a null or empty path is not equal even to itself, and an object of another type is
     * never equal.
     */
    @Override
    public boolean equals(Object pO) {

        if (pO instanceof DescriptionItem) {

            DescriptionItem that = (DescriptionItem) pO;
            if (TextUtils.isEmpty(this.getIdPathFile()) == false
                    && TextUtils.isEmpty(that.getIdPathFile()) == false) {
                return getIdPathFile().equals(that.getIdPathFile());
            }
        }
        return false;
    }

    public String getDownloadUrl(ApiConfigManager configManager) {
        // Same as the three-argument form, with null for both the data-center postfix and the
        // top-level domain.
        return getDownloadUrl(configManager, null, null);
    }

    public String getDownloadUrl(ApiConfigManager configManager,
                                 String dataCenterPostfix,
                                 String topLevelDomain) {
        // A builder takes priority over the stored URL. The config manager is cast to
        // SncConfigManager, so passing another ApiConfigManager implementation throws
        // ClassCastException here.
        if (downloadUrlBuilder != null) {
            return downloadUrlBuilder.getDownloadUrl((apiconfig.SncConfigManager) configManager, dataCenterPostfix,
                    topLevelDomain);
        }
        return mDownloadUrl;
    }

    /**
     * @param dataConverter
     *            - implementation to convert the data
     * @return the date as a string formatted as date and as time
     */
    public String getFormattedCreationDate(DataConverter dataConverter) {
        // The formatted date is cached while non-empty. setCreationDate clears it, so a later
        // date change is reformatted on the next call.
        if (TextUtils.isEmpty(mFormattedCreationDate)) {
            mFormattedCreationDate = dataConverter.formatDateAndTime(mCreationDate);
        }
        return mFormattedCreationDate;
    }

    /**
     * @param dataConverter
     *            - implementation to convert the data
     * @return the size as a string
     */
    public String getFormattedSize(DataConverter dataConverter) {
        // null marks an uncached value, and setSize resets it to null so that a new size is
        // formatted on the next call. An unset size of -1 is handed to the converter as it is.
        if (mFormattedSize == null) {
            mFormattedSize = dataConverter.formatByteSize(mSize).toString();
        }
        return mFormattedSize;
    }

    public String getIdPathFile() {
        String value = null;
        if (mIdUrlBuilder != null) {
            value = mIdUrlBuilder.getIdPathFile();
        } else {
            value = mIdPathFile;
        }
        return value;
    }

    /**
     * @return Returns the itemUid.
     */
    @Override
    public String getItemUid() {
        // Order of preference: the checksum if non-empty, whether or not a share UID is set; then,
        // only when a share UID is set, the URI if non-empty; then mResourceUid if non-empty;
        // last, the content token, or mUri when the token is null. Example: share UID "s", empty
        // checksum, empty URI and resource UID "r" gives "r". Without a share UID, the URI is
        // reached only through the final null-token case.
        if (TextUtils.isEmpty(mShareUid) && !TextUtils.isEmpty(mChecksum)) {
            return mChecksum;
        } else if (!TextUtils.isEmpty(mShareUid)) {
            if (!TextUtils.isEmpty(mChecksum)) {
                return mChecksum;
            } else if (!TextUtils.isEmpty(mUri)) {
                return mUri;
            }
        }
        if (!TextUtils.isEmpty(mResourceUid)) {
            return mResourceUid;
        }
        return mContentToken == null ? mUri : mContentToken;
    }

    /**
     *
     * @return Return parent folder path if it is present otherwise return empty string.
     */
    public String getParentFolderPath() {
        // A path made only of whitespace counts as missing, so this method returns either a real
        // path or an empty string, never null.
        if (mParentFolderPath != null && !mParentFolderPath.trim().isEmpty()) {
            return mParentFolderPath;
        }
        return "";
    }

    /**
     * null when no linkItem is set; the arguments are passed to it unchanged.
     */
    public String getPreviewCastUrl(int ratio, int width, boolean retry, String type) {
        String url = null;
        if (linkItem != null) {
            url = linkItem.getThumbnailCastLink(ratio, width, retry, type);
        }
        return url;
    }

    /**
     * null when no linkItem is set. toCloudPreviewPhoto passes a point's x and y here, and
     * toStoriePhoto passes a width and height.
     */
    public String getPreviewUrl(int screenDpi, int screenSize) {
        String url = null;
        if (linkItem != null) {
            url = linkItem.getPreviewLink(screenDpi, screenSize);
        }
        return url;
    }

    /**
     * Return path of item ex:Doc:/Shared/Hellos1.txt
     */
    public String getSingleDescriptionItemRepoPath(boolean toEncode) {
        // Example with repo "Doc", parent "/Shared" and name "Hellos1.txt": encoded gives
        // "Doc:/Shared/Hellos1.txt", unencoded gives "Doc/Shared/Hellos1.txt". With parent exactly
        // "/", the result is "Doc:/Hellos1.txt" or "Doc/Hellos1.txt". A null or blank parent
        // becomes "" through getParentFolderPath, so the encoded form is again "Doc:/Hellos1.txt".
        String filePath;
        if ("/".equals(mParentFolderPath)) {
            filePath = mRepoName + (toEncode ? ":/" : "/") + mFileName;
        } else {
            filePath = mRepoName + (toEncode ? ":" : "") + getParentFolderPath() + "/" + mFileName;
        }
        return filePath;
    }

    /**
     * Looked up only while the stored value is -1 and a linkItem exists. The link's height is used
     * if positive, otherwise its width. The result is kept for later calls unless it is again -1.
     * The config manager is cast to SncConfigManager.
     */
    public int getThumbnailHeight(ApiConfigManager configManager) {
        if (-1 == mThumbnailHeight && linkItem != null) {
            if (linkItem.getHeight((apiconfig.SncConfigManager) configManager) > 0) {
                mThumbnailHeight = linkItem.getHeight((apiconfig.SncConfigManager) configManager);
            } else {
                mThumbnailHeight = linkItem.getWidth((apiconfig.SncConfigManager) configManager);
            }
        }

        return mThumbnailHeight;
    }

    public String getThumbnailUrl() {
        String url = null;
        if (linkItem != null) {
            url = linkItem.getThumbnailLink();
        }
        return url;
    }

    /**
     * Mirror of getThumbnailHeight: the link's width is used if positive, otherwise its height,
     * and the value is looked up only while the stored one is -1.
     */
    public int getThumbnailWidth(ApiConfigManager configManager) {
        if (-1 == mThumbnailWidth && linkItem != null) {
            if (linkItem.getWidth((apiconfig.SncConfigManager) configManager) > 0) {
                mThumbnailWidth = linkItem.getWidth((apiconfig.SncConfigManager) configManager);
            } else {
                mThumbnailWidth = linkItem.getHeight((apiconfig.SncConfigManager) configManager);
            }
        }

        return mThumbnailWidth;
    }

    /**
     * @return Returns the unique id.
     */
    public String getUId() {
        String objectId = getItemUid();
        // Falls back to the content token when getItemUid yields null or an empty string.
        if (objectId == null || objectId.isEmpty()) {
            objectId = getContentToken();
        }

        return objectId;
    }

    /**
     * Get string URI of original file based on data translation
     * 
     * @param dataConverter
     *            implementation used to transform data
     * @return String URI
     */
    public String getUri(DataConverter dataConverter) {
        String value = null;
        // A builder, when set, takes priority over the stored mUri and receives the converter.
        if (mUriBuilder != null) {
            value = mUriBuilder.getUri(dataConverter);
        } else {
            value = mUri;
        }
        return value;
    }

    @Override
    public int hashCode() {
        String idPathFile = getIdPathFile();
        // Consistent with equals: items equal by ID path share its hash. A null path falls back to
        // the identity hash of Object, while an empty path hashes like "".
        if (idPathFile != null) {
            return idPathFile.hashCode();
        }
        return super.hashCode();
    }

    public LoadRequest toCloudPhoto(FileContentMapper downloadUrlMapper, boolean preview) throws Exception {
        // Chooses the source id the same way getUId does. The thumbnail URL comes from linkItem,
        // so createMediaImage throws when there is no usable id and no linkItem. The preview flag
        // is passed as usedForDetailsScreen.
        String objectId = getItemUid();
        if (objectId == null || objectId.isEmpty()) {
            objectId = getContentToken();
        }

        return createMediaImage(objectId, getThumbnailUrl(), downloadUrlMapper, preview);
    }

    public LoadRequest toCloudPreviewPhoto(Context context,
                                         FileContentMapper downloadUrlMapper) throws Exception {
        Point point = new Point();
        q_2.g(context, point);
        // The point's x and y go to getPreviewUrl as its screenDpi and screenSize arguments.
        // Unlike toCloudPhoto, the id comes straight from getItemUid, without the content-token
        // fallback.
        return createMediaImage(getItemUid(), getPreviewUrl(point.x, point.y), downloadUrlMapper, true);
    }

    /**
     * Copies the checksum and content token only when non-empty, so blank values from the other
     * item never erase existing ones. The repo name is copied only from another DescriptionItem,
     * through setRepoName, which ignores null and trims repository URLs.
     */
    public void updateFrom(CloudItem cloudItem) {
        if (!TextUtils.isEmpty(cloudItem.getChecksum())) {
            setChecksum(cloudItem.getChecksum());
        }

        if (!TextUtils.isEmpty(cloudItem.getContentToken())) {
            setContentToken(cloudItem.getContentToken());
        }

        if (cloudItem instanceof DescriptionItem) {
            DescriptionItem item = (DescriptionItem)cloudItem;
            setRepoName(item.getRepoName());
        }
    }

    /**
     * @param captureDate
     *            The captureDate to set.
     */
    public void setCaptureDate(Date captureDate){
        mCaptureDate = captureDate;
    }

    /**
     * @param checksum
     *            The checksum to set.
     */
    @Override
    public void setChecksum(String checksum){
        mChecksum = checksum;
    }

    public void setCiComplete(String ciComplete) {
        mCiComplete = ciComplete;
    }

    public void setContentPermission(ContentPermission permission) {
        mContentPermission = permission;
    }

    /**
     * @param creationDate
     *            The creationDate to set.
     * @see #getCreationDate
     */
    public void setCreationDate(Date creationDate) {
        mCreationDate = creationDate;
        mFormattedCreationDate = "";
    }

    public void setDateTaken(Date dateTaken) {

    }

    /** Whether the item was deleted (the album views drop the path of a deleted item). */
    public boolean isDeleted() {
        return mDeleted;
    }

    public void setDeleted(boolean deleted) {
        mDeleted = deleted;
    }

    public void setDownloadUrl(String downloadUrl) {
        mDownloadUrl = downloadUrl;
    }

    public void setDownloadUrlBuilder(DownloadUrlBuilder downloadUrlBuilder) {
        this.downloadUrlBuilder = downloadUrlBuilder;
    }

    public void setDvServer(String dvServer) {
        mDvServer = dvServer;
    }

    public void setDvtFolderItemState(int dvtFolderItemState) {
        this.dvtFolderItemState = dvtFolderItemState;
    }

    /**
     * @param extension
     *            The extension to set.
     * @see #getExtension
     */
    public void setExtension(String extension) {
        mExtension = extension;
    }

    /**
     * @param id
     *            The id to set
     * @see #getId
     */
    public void setId(long id) {
        mId = id;
    }

    /**
     * @param idPathFile
     *            The ID to signal its uniqueness
     * @see #getIdPathFile()
     */
    public void setIdPathFile(String idPathFile) {
        mIdPathFile = idPathFile;
    }

    public void setIdUrlBuilder(IdUrlBuilder mIdUrlBuilder) {
        this.mIdUrlBuilder = mIdUrlBuilder;
    }

    public void setLinkFound(boolean linkFound) {
        mLinkFound = linkFound;
    }

    public void setManualUpload(boolean isManualUpload) {
        mIsManualUpload = isManualUpload;
    }

    public void setMediaImageFactory(MediaImageFactory mediaImageFactory) {
        this.mediaImageFactory = mediaImageFactory;
    }

    public void setNumberOfElements(int numberOfElements) {
    }

    public void setParentFolderPath(String parentPath) {
        mParentFolderPath = parentPath;
    }

    public void setParentView(String view) {
        parentView=view;
    }

    public void setSelveTroDate(long selveTroDate) {
        this.selveTroDate = selveTroDate;
    }

    public void setPrivateItem(boolean privateItem) {
        if (privateItem)
            isPrivateItem = privateItem;
        else
            isPrivateItem = false;
    }

    public void setProgress(int mProgress) {
        this.mProgress = mProgress;
    }

    public void setPublicShare(boolean canShare) {
        mIsPublicShare = canShare;
    }

    /**
     * Example: "a/repository/Doc/items" gives "Doc", and "a/repository/Doc" also gives "Doc",
     * since a missing closing slash takes the rest of the string. A marker at index 0, as in
     * "/repository/Doc", fails the > 0 test, so the whole string is kept. A null argument leaves
     * the previous name in place.
     */
    public void setRepoName(String repoName) {
        if (repoName == null) {
            return;
        }

        int startIndex = repoName.indexOf("/repository/");
        if(startIndex > 0) {
            startIndex += "/repository/".length();
            int endIndex = repoName.indexOf('/', startIndex);
            if (endIndex < 0) {
                endIndex = repoName.length();
            }
            mRepoName = repoName.substring(startIndex, endIndex);
        } else {
            mRepoName = repoName;
        }
    }

    public void setSize(long size) {
        mSize = size;
        // Clears the cached text so getFormattedSize reformats the new size.
        mFormattedSize = null;
    }

    public void setStoryIdentifier(String identifier) {
        mStoryIdentifier = identifier;
    }

    public void setSystemAttributes(String key, String value) {
        systemAttributes.put(key, value);
    }

    /**
     * A null name is ignored, keeping the earlier value, which is empty after construction.
     */
    public void setThumbNailFileName(final String name) {
        if (name != null) {
            mThumbNailFileName = name;
        }
    }

    /**
     * A null path is ignored, keeping the earlier value, which is empty after construction.
     */
    public void setThumbNailFolderPath(final String path) {
        if (path != null) {
            mThumbNailFolderPath = path;
        }
    }

    /**
     * The stored dimensions take priority, because the thumbnail dimension getters only ask
     * linkItem while a value is -1. The URL itself only feeds isThumbnailUrlSet; getThumbnailUrl
     * reads linkItem instead.
     */
    public void setThumbnailUrl(String thumbnailUrl, int width, int height) {
        mThumbnailUrl = thumbnailUrl;
        mThumbnailWidth = width;
        mThumbnailHeight = height;
    }

    /**
     * These four synchronized setters write a state code and a progress value together under this
     * object's lock: states 3 and 2 with 100, and states 5 and 6 with 0.
     */
    public synchronized void setDownloaded() {
        this.dvtFolderItemState = 3;
        mProgress = 100;
    }

    public synchronized void setFailed() {
        this.dvtFolderItemState = 5;
        mProgress = 0;
    }

    public synchronized void setPending() {
        this.dvtFolderItemState = 6;
        mProgress = 0;
    }

    public synchronized void setUploaded() {
        this.dvtFolderItemState = 2;
        mProgress = 100;
    }

    /**
     * A null Uri is ignored, whereas the String overload below stores null as given.
     */
    public void setUri(Uri uri) {
        if (uri != null) {
            mUri = uri.toString();
        }
    }

    /**
     * @param uri
     *            The uri to set.
     * @see #getUri
     */
    public void setUri(String uri) {
        mUri = uri;
    }

    public void setUriBuilder(UriBuilder uriBuilder) {
        this.mUriBuilder = uriBuilder;
    }

    public LoadRequest toStoriePhoto(FileContentMapper downloadUrlMapper, int width, int heigth) {
        // Calls the factory directly rather than createMediaImage, so no exception is raised here
        // when both the id and the preview URL are null. width and heigth reach getPreviewUrl as
        // its screenDpi and screenSize arguments.
        return mediaImageFactory.create(getItemUid(), getPreviewUrl(width, heigth), downloadUrlMapper, true);
    }

    public void acceptVisitor(final ThumbnailItemBinder binder, final ItemViewHolder holder, boolean isSearch) {
        // isSearch is ignored; the binding is the same as in the two-argument form, including any
        // subclass override.
        acceptVisitor(binder, holder);
    }

    /**
     * @return the single descriptionItem path with name
     */
    public String getSingleDescriptionItemRepoPath() {
        // Uses the encoded form, with a colon after the repo name.
        return getSingleDescriptionItemRepoPath(true);
    }

    @Override
    public Uri getUri() {
        // Parses mUri directly and ignores mUriBuilder, unlike getUri(DataConverter).
        return Uri.parse(mUri);
    }

    public String getAdapterType() {
        return mAdapterType;
    }

    public List<CloudItem> getAttachments() {
        // Returns an immutable empty list, never null.
        return Collections.emptyList();
    }

    @Override
    public List<Attribute> getAttributes() {
        return attributes;
    }

    public String getAuthor() {
        return mAuthor;
    }

    boolean getBlockPending(){
        return mContentPermission.isBlockPending();
    }

    public Date getCaptureDate(){
        return mCaptureDate;
    }

    @Override
    public String getChecksum() {
        return mChecksum;
    }

    public String getCiComplete() {
        return mCiComplete;
    }

    public String getCollectionName() {
        return mCollectionName;
    }

    public ContentPermission getContentPermission() {
        return mContentPermission;
    }

    @Override
    public String getContentToken() {
        return mContentToken;
    }

    public Date getCreationDate() {
        return mCreationDate;
    }

    @Override
    public List<Attribute> getCustomAttributes() {
        return customAttributes;
    }

    @Override
    public long getDataClassType() {
        return 0;
    }

    @Override
    public Date getDateCreated() {
        return mDateCreated;
    }

    public void setDateCreated(Date dateCreated) {
        mDateCreated = dateCreated;
    }

    @Override
    public Date getDateTaken() {
        return null;
    }

    public String getDeviceDisplayName(){
        return deviceDisplayName;
    }

    public String getDeviceType(){
        return deviceType;
    }

    public String getDisplayedTitle() {
        return "Loading...";
    }

    public String getDvServer() {
        return mDvServer;
    }

    public int getDvtFolderItemState() {
        return dvtFolderItemState;
    }

    public int getExifOrientation() {
        return exifOrientation;
    }

    public String getExtension() {
        return mExtension;
    }

    public String getFileName() {
        return mFileName;
    }
    public FileNode getFileNode(){
        return fileNode;
    }

    public String getFilePathId() {
        return getIdPathFile();
    }

    /**
     * Reads the size held in mContentType, not mSize from setSize.
     */
    public long getFileSize() {
        return mContentType.getSize();
    }

    public String getFileType() {
        return mFileType;
    }

    public FolderItemDelegate getFolderItemDelegate() {
        return null;
    }

    public String getGroupUID() {
        return mGroupUid;
    }

    public long getId() {
        return mId;
    }

    @Override
    public Object getIdentifier() {
        // Uses the checksum alone, not the fallback chain of getItemUid.
        return getChecksum();
    }

    public long getItemCreatedTimeStamp() {
        return mTimeStamp;
    }

    @Override
    public Date getLastModifiedDate() {
        return null;
    }

    public boolean getLinkFound() {
        return mLinkFound;
    }

    public LinkItem getLinkItem(){
        return linkItem;
    }

    public String getLocalFilePath() {
        return mLocalFilePath;
    }

    public MediaImageFactory getMediaImageFactory() {
        return mediaImageFactory;
    }

    public String getMimeType() {
        return mContentType.getType();
    }

    @Override
    public String getName() {
        return mFileName;
    }

    public int getNumberOfElements() {
        return 0;
    }

    public String getParentPath() {
        return "";
    }

    public String getParentView(){
        return parentView;
    }

    public boolean getPending() {
        return mContentPermission.isPending();
    }

    public long getSelveTroDate() {
        return selveTroDate;
    }

    public int getProgress() {
        return mProgress;
    }

    public String getRepoName() {
        return mRepoName;
    }

    public String getServer() {
        return mServer;
    }

    public boolean getShareForbidden() {
        return mContentPermission.isShareForbidden();
    }

    public String getShareMediaServer() {
        return mShareMediaServer;
    }

    public String getShareUid() {
        return mShareUid;
    }

    @Override
    public long getSize() {
        return mSize;
    }

    public SortInfoDto getSortInfo() {
        return mSortInfoDto;
    }

    public String getStoryIdentifier() {
        return mStoryIdentifier;
    }

    public Map<String, String> getSystemAttributes() {
        return systemAttributes;
    }

    public String getThumbNailFileName(){
        return mThumbNailFileName;
    }

    public String getThumbNailFolderPath(){
        return mThumbNailFolderPath;
    }

    public String getTranscodedPath() {
        return mTranscodedPath;
    }

    public List<Attribute> getTransientAttributes() {
        // A new empty list on every call, and setTransientAttributes drops its argument, so
        // nothing is kept.
        return new ArrayList<Attribute>();
    }

    public Date getUploadDate() {
        return mUploadDate;
    }

    public URL getUrl() {
        return null;
    }

    public UserDetails getUserDetails() {
        return userDetails;
    }

    String getUsergeneratedStoryTitle() {
        return mUsergeneratedStoryTitle;
    }

    boolean getVirus(){
        return mContentPermission.isVirus();
    }

    public boolean isBackedUp() {
        return mBackedUp;
    }

    public boolean isBackup() {
        // Same flag as isBackedUp; setBackup writes it.
        return mBackedUp;
    }

    public boolean isContainer() {
        return false;
    }

    public boolean isFavorite() {
        return mFavorite;
    }

    public boolean isManualUpload() {
        return mIsManualUpload;
    }

    public boolean isPrivateItem(){
        return isPrivateItem;
    }

    public boolean isPublicShare() {
        return mIsPublicShare;
    }

    public boolean isThumbnailUrlSet() {
        // Checks the URL stored by setThumbnailUrl, not linkItem.
        return !TextUtils.isEmpty(mThumbnailUrl);
    }

    public boolean isfavItemType(){
        return isFavItem;
    }

    public void readFolderItem() {

    }

    public void setAdapterType(String pAdapterType) {
        mAdapterType = pAdapterType;
    }

    public void setAttributes(List<Attribute> attributes) {
        // Appends without clearing, so calling it twice with the same list duplicates every entry.
        this.attributes.addAll(attributes);
    }

    public void setAuthor(String author) {
        mAuthor = author;
    }

    public void setBackup(boolean isBackup) {
        mBackedUp = isBackup;
    }

    public void setCollectionName(String collectionName) {
        mCollectionName = collectionName;
    }

    public void setCustomAttributes(List<Attribute> attributes) {
        // Appends to customAttributes without clearing, just as addAttributeValue does.
        this.customAttributes.addAll(attributes);
    }

    public void setDeviceDisplayName(String deviceDisplayName) {
        this.deviceDisplayName = deviceDisplayName;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setExifOrientation(int degree) {
        exifOrientation = degree;
    }

    public void setFavItem(boolean isFavouriteItem){
        isFavItem = isFavouriteItem;
    }

    public void setFavorite(boolean isFavorite) {
        mFavorite = isFavorite;
    }

    public void setFileName(String fileName) {
        mFileName = fileName;
    }

    public void setFileNode(final FileNode fileNode) {
        this.fileNode = fileNode;
    }

    public void setGroupUID(String groupUID) {
        mGroupUid = groupUID;
    }

    public void setLinkItem(LinkItem linkItem){
        // Does not reset the thumbnail dimensions; once they have been resolved, the old values
        // stay after a new link is set.
        this.linkItem = linkItem;
    }

    public void setLocalFilePath(String localFilePath) {
        mLocalFilePath = localFilePath;
    }

    public void setServer(String server) {
        mServer = server;
    }

    public void setShareMediaServer(String shareMediaServer) {
        mShareMediaServer = shareMediaServer;
    }

    public void setShareUid(String shareUid) {
        mShareUid = shareUid;
    }

    public void setSortInfo(SortInfoDto sortInfoDto) {
        mSortInfoDto = sortInfoDto;
    }

    public void setTranscodedPath(String transcodedPath) {
        mTranscodedPath = transcodedPath;
    }

    public void setTransientAttributes(List<Attribute> attributes) {
        // ignore
    }

    public void setUploadDate(Date uploadDate) {
        mUploadDate = uploadDate;
    }

    public void setUserDetails(UserDetails userDetails) {
        this.userDetails = userDetails;
    }

    void setUsergeneratedStoryTitle(String title) {
        mUsergeneratedStoryTitle = title;
    }

}
