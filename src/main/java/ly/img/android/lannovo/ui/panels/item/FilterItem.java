package ly.img.android.lannovo.ui.panels.item;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.StringRes;

import com.minonia.pcloud.android.syncdrive.R;

import ly.img.android.lannovo.backend.decoder.ImageSource;
import ly.img.android.lannovo.ui.adapter.BaseItem;
import ly.img.android.lannovo.ui.viewholder.ImageFilterViewHolder;

/**
 * An entry of the filter list: its key is the id of the filter asset it applies.
 */
public class FilterItem extends KeyedListItem {

    public FilterItem(String key, @StringRes int name) {
        super(key, name);
    }

    public FilterItem(String key, @StringRes int name, ImageSource thumbnail) {
        super(key, name, thumbnail);
    }

    protected FilterItem(Parcel in) {
        super(in);
    }

    @Override
    public int getLayoutId() {
        return R.layout.imgly_list_item_filter;
    }

    /**
     * A filter can be the selected entry of its list.
     */
    @Override
    public boolean isSelected() {
        return true;
    }

    @Override
    public Class<? extends BaseItem.ItemViewHolder> getItemViewHolderClass() {
        return ImageFilterViewHolder.class;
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
