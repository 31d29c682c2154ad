/*
 * List item for one blend mode, keyed by the mode's enum name. It supplies its own layout and view
 * holder to the adapter and always reports itself as selected. It parcels the mode as its ordinal
 * after the keyed fields.
 */
package ly.img.android.lannovo.ui.panels.item;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.StringRes;

import com.minonia.pcloud.android.syncdrive.R;

import ly.img.android.lannovo.backend.model.constant.BlendMode;
import ly.img.android.lannovo.ui.adapter.BaseItem;
import ly.img.android.lannovo.ui.viewholder.BlendModeViewHolder;

public final class BlendModeItem extends KeyedListItem {
    protected BlendMode blendMode;

    @Override
    public final int getLayoutId() {
        return R.layout.imgly_list_item_blend_mode;
    }

    @Override
    public final Class<? extends BaseItem.ItemViewHolder> getItemViewHolderClass() {
        return BlendModeViewHolder.class;
    }

    @Override
    public final boolean isSelected() {
        // Always true, whatever mode the item holds.
        return true;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Stores the ordinal, or -1 for a null mode. The read side indexes BlendMode.values() with
        // it, so both sides must use the same enum constant order.
        dest.writeInt(this.blendMode == null ? -1 : this.blendMode.ordinal());
    }

    public BlendModeItem(@StringRes int title, BlendMode mode) {
        // The key is mode.name(), so mode must not be null here; for example, a mode named NORMAL
        // gets the key "NORMAL".
        super(mode.name(), title);
        this.blendMode = mode;
    }

    protected BlendModeItem(Parcel in) {
        super(in);
        int tmpBlendMode = in.readInt();
        // Reads the int only after super(in) has read the keyed fields, which matches the order
        // writeToParcel used.
        this.blendMode = tmpBlendMode == -1 ? null : BlendMode.values()[tmpBlendMode];
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && BlendModeItem.class == o.getClass()) {
            BlendModeItem that = (BlendModeItem)o;
            // Equality uses the blend mode alone, so two items with the same mode but different
            // titles count as equal; hashCode follows the same rule.
            return this.blendMode == that.blendMode;
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        return this.blendMode != null ? this.blendMode.hashCode() : 0;
    }

    public final BlendMode getBlendMode() {
        return this.blendMode;
    }

    public static final Parcelable.Creator<BlendModeItem> CREATOR = new Parcelable.Creator() {
        @Override
        public final Object createFromParcel(Parcel in) {
            return new BlendModeItem(in);
        }

        @Override
        public final Object[] newArray(int size) {
            return new BlendModeItem[size];
        }
    };
}
