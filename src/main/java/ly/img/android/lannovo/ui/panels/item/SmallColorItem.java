/*
 * Color swatch item drawn with the design color layout and SmallColorViewHolder. Name and color go
 * to ColorSwatchItem, and it adds no parcelled state.
 */
package ly.img.android.lannovo.ui.panels.item;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.minonia.pcloud.android.syncdrive.R;

import asset.ColorSource;
import ly.img.android.lannovo.ui.adapter.BaseItem;
import ly.img.android.lannovo.ui.viewholder.SmallColorViewHolder;

public final class SmallColorItem extends ColorSwatchItem {
    @Override
    public final int getLayoutId() {
        return R.layout.imgly_design_color_item;
    }

    @Override
    @NonNull
    public final Class<? extends BaseItem.ItemViewHolder> getItemViewHolderClass() {
        // Replaces the view holder that SourceListItem gives by default.
        return SmallColorViewHolder.class;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Nothing is written beyond ColorSwatchItem's fields.
        super.writeToParcel(dest, flags);
    }

    public SmallColorItem(int name, ColorSource color) {
        // Passes the name id and color source unchanged to the superclass.
        super(name, color);
    }

    protected SmallColorItem(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<SmallColorItem> CREATOR = new Parcelable.Creator() {
        @Override
        public final Object createFromParcel(Parcel source) {
            return new SmallColorItem(source);
        }

        @Override
        public final Object[] newArray(int size) {
            return new SmallColorItem[size];
        }
    };
}
