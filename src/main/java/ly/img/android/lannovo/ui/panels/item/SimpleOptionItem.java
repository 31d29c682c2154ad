/*
 * Option list item that uses the standard option layout and passes its mode, name resource and
 * icon straight to OptionItem. It adds no parcelled state of its own.
 */
package ly.img.android.lannovo.ui.panels.item;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.StringRes;

import com.minonia.pcloud.android.syncdrive.R;

import ly.img.android.lannovo.backend.decoder.ImageSource;

public final class SimpleOptionItem extends OptionItem {
    @Override
    public final int getLayoutId() {
        // The same layout id that StickerOptionItem uses.
        return R.layout.imgly_list_item_option;
    }

    public SimpleOptionItem(int mode, @StringRes int name, ImageSource iconSource) {
        super(mode, name, iconSource);
    }

    protected SimpleOptionItem(Parcel in) {
        super(in);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Adds nothing, so a parcel round trip keeps only OptionItem's fields.
        super.writeToParcel(dest, flags);
    }

    public static final Parcelable.Creator<SimpleOptionItem> CREATOR = new Parcelable.Creator() {
        @Override
        public final Object createFromParcel(Parcel in) {
            return new SimpleOptionItem(in);
        }

        @Override
        public final Object[] newArray(int size) {
            return new SimpleOptionItem[size];
        }
    };
}
