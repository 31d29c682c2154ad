/*
 * Holds one sync category row (icon and label resource ids, synced size and count, selection and
 * enabled flags, a type key) and carries it across Android Parcels. The writeToParcel method and
 * the Parcel constructor use the same fixed field order, so a field added to one must be added at
 * the same position in the other. previousSelectedState is never written to the Parcel; both
 * constructors set it equal to selected, so after unparcelling it matches the restored selection.
 */
package com.bridato.syncdrive.android.ui.nab.model;

import android.os.Parcel;
import android.os.Parcelable;

public class DataClass implements Parcelable {
    /**
     * Position constants: DataClassUtils.getDataClasses compares its loop index over the
     * data-class string array against these, so each value must match that entry's position in the
     * array.
     */
    static final int VIDEO_IDX = 3;

    static final int PHOTO_IDX = 2;

    static final int CONTACT_IDX = 0;

    static final int FILE_IDX = 5;


    static final int MESSAGE_IDX = 6;

    static final int MUSIC_IDX = 4;

	static final int LOGS_IDX = 7;

    public int icon;
    public int title;
    public int size;
    public int maxSize;
    public boolean selected;
    public boolean previousSelectedState;
    public String type;
    public int time;
    public int count;
	public int instantUpload;
	public boolean enabled;
    
    public static final int NB_CONTACTS_PER_MN = 200;
    public static final int NB_CALLS_PER_MN = 500;
    public static final int NB_MESSAGES_PER_MN_WIFI = 200;
    public static final int NB_MESSAGES_PER_MN_LTE = 100;
    public static final int MB_UPLOAD_PER_MN_LTE = 16;
    public static final int MB_UPLOAD_PER_MN_WIFI = 40;

    /**
     * Used to create individual DataClass.
     */
    public DataClass(int icon, int title, int size, int maxSize, boolean selected, int instantUpload, String type, int time, int count, boolean enabled){
        this.icon = icon; 
        this.title = title;
        this.size = size;
        this.maxSize = maxSize;
        this.selected = selected;
		// Starts equal to the initial selection, giving a baseline that a later selection can be
		// compared against.
		this.previousSelectedState = selected;
		this.instantUpload = instantUpload;
        this.type = type;
        this.time = time;
        this.count = count;
		this.enabled = enabled;
    }
    
    /**
     * Required by Parcelable; createFromParcel delegates to the Parcel constructor, and newArray
     * only allocates an array of nulls.
     */
    public static final Parcelable.Creator<DataClass> CREATOR = new Parcelable.Creator<DataClass>() {
        public DataClass createFromParcel(Parcel in) {
            return new DataClass(in);
        }

        public DataClass[] newArray(int size) {
            return new DataClass[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(icon);
        dest.writeInt(title);
        dest.writeInt(size);
        dest.writeInt(maxSize);
        // Booleans travel as ints, 1 for true and 0 for false; the reader treats any nonzero value
        // as true.
        dest.writeInt(selected ? 1 : 0);
        dest.writeString(type);
        dest.writeInt(time);
        dest.writeInt(count);
		dest.writeInt(instantUpload);
		dest.writeInt(enabled ? 1 : 0);
    }

    /**
     * Reads values in exactly the order writeToParcel wrote them: icon, title, size, maxSize,
     * selected, type, time, count, instantUpload, enabled.
     */
    public DataClass(Parcel in) {
		instantUpload = -1;
        icon = in.readInt();
        title = in.readInt();
        size = in.readInt();
        maxSize = in.readInt();
        selected = in.readInt() != 0;
		this.previousSelectedState = selected;
        type = in.readString();
        time = in.readInt();
        count = in.readInt();
		instantUpload = in.readInt();
		enabled = in.readInt() == 0 ? false : true;
    }  
}
