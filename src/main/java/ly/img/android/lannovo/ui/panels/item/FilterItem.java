package ly.img.android.lannovo.ui.panels.item;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.StringRes;

import ly.img.android.lannovo.backend.decoder.ImageSource;

/**
 * The filter item ({@link l_2}) under the name the gallery's editor launcher builds its filter
 * lists with; a filter folder is one too.
 */
public class FilterItem extends l_2 {

    public FilterItem(String key, @StringRes int name) {
        super(key, name);
    }

    public FilterItem(String key, @StringRes int name, ImageSource thumbnail) {
        super(key, name, thumbnail);
    }

    protected FilterItem(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<FilterItem> CREATOR = new Parcelable.Creator<FilterItem>() {
        @Override
        public FilterItem createFromParcel(Parcel source) {
            return new FilterItem(source);
        }

        @Override
        public FilterItem[] newArray(int size) {
            return new FilterItem[size];
        }
    };
}
