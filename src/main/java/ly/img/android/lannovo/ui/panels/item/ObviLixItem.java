/*
 * Keyed list item with a title and icon that uses the text design list layout and
 * ObviLixViewHolder. It always reports itself as selected and adds no parcelled state beyond
 * KeyedListItem's.
 */
package ly.img.android.lannovo.ui.panels.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.minonia.pcloud.android.syncdrive.R;

import ly.img.android.lannovo.backend.decoder.ImageSource;
import ly.img.android.lannovo.ui.adapter.BaseItem;
import ly.img.android.lannovo.ui.viewholder.ObviLixViewHolder;

public final class ObviLixItem extends KeyedListItem {
    @Override
    public final int getLayoutId() {
        return R.layout.imgly_list_item_text_design;
    }

    @Override
    public final Class<? extends BaseItem.ItemViewHolder> getItemViewHolderClass() {
        return ObviLixViewHolder.class;
    }

    @Override
    public final boolean isSelected() {
        // Always true.
        return true;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Adds no fields, so the parcel holds only what KeyedListItem writes.
        super.writeToParcel(dest, flags);
    }

    public ObviLixItem(String key, int title, ImageSource icon) {
        // The title is a string resource that the superclass resolves to the display name.
        super(key, title, icon);
    }

    protected ObviLixItem(Parcel in) {
        super(in);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ObviLixItem> CREATOR = new Parcelable.Creator() {
        @Override
        public final Object createFromParcel(Parcel in) {
            return new ObviLixItem(in);
        }

        @Override
        public final Object[] newArray(int size) {
            return new ObviLixItem[size];
        }
    };
}
