package ly.img.android.lannovo.ui.panels.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.minonia.pcloud.android.syncdrive.R;

/**
 * An option known only by its mode, with no name or image of its own; it is shown with the quick
 * option layout.
 */
public class QuickOptionItem extends OptionItem {

    public QuickOptionItem(int mode) {
        super(mode, null);
    }

    /**
     * Restores only what OptionItem wrote.
     */
    protected QuickOptionItem(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<QuickOptionItem> CREATOR = new Parcelable.Creator<QuickOptionItem>() {
        @Override
        public QuickOptionItem createFromParcel(Parcel source) {
            return new QuickOptionItem(source);
        }

        @Override
        public QuickOptionItem[] newArray(int size) {
            return new QuickOptionItem[size];
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.imgly_list_item_quick_option;
    }
}
