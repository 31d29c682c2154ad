/*
 * Describes to the print SDK where the user's media can be found and which column names to read
 * there, as a parcelable set of strings. setId and setFolder store caller-given uris. Each
 * no-argument setter writes one fixed column name, and the fields of any setter not called stay
 * null. Parceling writes and reads all seventeen strings in one fixed order, so both sides must
 * keep that order.
 */
package app.cloud2;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Where the print SDK finds the user's media: the content uris of the file list and of the print
 * folder, and the names of the columns it reads from them. Each set...Column() call fills one
 * column name with the vault provider's name for it; getKind() is the alias of the print-folder
 * table, so getKind() + "." + getSelveTroDate() names the date an item was added to the folder.
 */
public class MediaItem implements Parcelable {

    private String id;
    private String folder;
    private String idColumn;
    private String checksum;
    private String contentToken;
    private String extension;
    private String height;
    private String name;
    private String size;
    private String timelineDate;
    private String versionCreated;
    private String width;
    private String squareThumbnail;
    private String aspectThumbnail;
    private String selveTroDate;
    private String kind;
    private String orientation;

    public MediaItem() {
    }

    /**
     * Reads in exactly the order writeToParcel writes; a new field must be added at the same
     * position in both methods, or every later string lands in the wrong field.
     */
    protected MediaItem(Parcel in) {
        id = in.readString();
        folder = in.readString();
        idColumn = in.readString();
        checksum = in.readString();
        contentToken = in.readString();
        extension = in.readString();
        height = in.readString();
        name = in.readString();
        size = in.readString();
        timelineDate = in.readString();
        versionCreated = in.readString();
        width = in.readString();
        squareThumbnail = in.readString();
        aspectThumbnail = in.readString();
        selveTroDate = in.readString();
        kind = in.readString();
        orientation = in.readString();
    }

    /**
     * Parcelable requires this static CREATOR to rebuild items, and arrays of items, from a parcel
     * through the Parcel constructor.
     */
    public static final Creator<MediaItem> CREATOR = new Creator<MediaItem>() {
        @Override
        public MediaItem createFromParcel(Parcel in) {
            return new MediaItem(in);
        }

        @Override
        public MediaItem[] newArray(int size) {
            return new MediaItem[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero because the item holds only strings and no file descriptors.
        return 0;
    }

    /** Written in the order the Parcel constructor reads. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(folder);
        dest.writeString(idColumn);
        dest.writeString(checksum);
        dest.writeString(contentToken);
        dest.writeString(extension);
        dest.writeString(height);
        dest.writeString(name);
        dest.writeString(size);
        dest.writeString(timelineDate);
        dest.writeString(versionCreated);
        dest.writeString(width);
        dest.writeString(squareThumbnail);
        dest.writeString(aspectThumbnail);
        dest.writeString(selveTroDate);
        dest.writeString(kind);
        dest.writeString(orientation);
    }

    /** The content uri of the file list. */
    public String getId() {
        return id;
    }

    /**
     * setId and setFolder are the only setters that take a value; all the others write a constant.
     */
    public void setId(String id) {
        this.id = id;
    }

    /** The content uri of the print folder. */
    public String getFolder() {
        return folder;
    }

    public void setFolder(String folder) {
        this.folder = folder;
    }

    public String getIdColumn() {
        return idColumn;
    }

    /**
     * The column names are fixed here, so a caller only chooses which of them to fill. A getter
     * whose setter was never called returns null, and it parcels and unparcels as null.
     */
    public void setIdColumn() {
        this.idColumn = "_id";
    }

    public String getChecksum() {
        return checksum;
    }

    public void setChecksumColumn() {
        this.checksum = "checksum";
    }

    public String getContentToken() {
        return contentToken;
    }

    public void setContentTokenColumn() {
        this.contentToken = "contentToken";
    }

    public String getExtension() {
        return extension;
    }

    public void setExtensionColumn() {
        this.extension = "extension";
    }

    public String getHeight() {
        return height;
    }

    public void setHeightColumn() {
        this.height = "height";
    }

    public String getName() {
        return name;
    }

    public void setNameColumn() {
        this.name = "name";
    }

    public String getSize() {
        return size;
    }

    public void setSizeColumn() {
        this.size = "size";
    }

    public String getTimelineDate() {
        return timelineDate;
    }

    public void setTimelineDateColumn() {
        this.timelineDate = "timelineDate";
    }

    public String getVersionCreated() {
        return versionCreated;
    }

    public void setVersionCreatedColumn() {
        this.versionCreated = "versionCreated";
    }

    public String getWidth() {
        return width;
    }

    public void setWidthColumn() {
        this.width = "width";
    }

    public String getSquareThumbnail() {
        return squareThumbnail;
    }

    public void setSquareThumbnailColumn() {
        this.squareThumbnail = "squareThumbnail";
    }

    public String getAspectThumbnail() {
        return aspectThumbnail;
    }

    public void setAspectThumbnailColumn() {
        this.aspectThumbnail = "aspectThumbnail";
    }

    public String getSelveTroDate() {
        return selveTroDate;
    }

    public void setSelveTroDateColumn() {
        // This column name differs from the getter's name. Qualified with the table alias from
        // getKind(), it reads as b.print_folder_date.
        this.selveTroDate = "print_folder_date";
    }

    /** Alias of the print-folder table in the provider's joined queries. */
    public String getKind() {
        return kind;
    }

    public void setKind() {
        this.kind = "b";
    }

    public String getOrientation() {
        return orientation;
    }

    public void setOrientationColumn() {
        this.orientation = "orientation";
    }
}
