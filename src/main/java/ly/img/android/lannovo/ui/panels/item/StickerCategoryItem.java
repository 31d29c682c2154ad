/*
 * Sticker category list item that holds its key, title and icon along with the sticker items that
 * belong to it. The items live in a DataSourceArrayList that is parcelled after the keyed fields.
 * Equality needs both the key and the item list to match, and the hash uses the item list.
 */
package ly.img.android.lannovo.ui.panels.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.minonia.pcloud.android.syncdrive.R;

import java.util.ArrayList;
import java.util.List;

import app.asset.Asset;
import assetmap.AssetMap;
import ly.img.android.lannovo.backend.decoder.ImageSource;
import ly.img.android.lannovo.utils.DataSourceArrayList;

public final class StickerCategoryItem extends KeyedListItem {
    protected final DataSourceArrayList<StickerItem> items;

    @Override
    public final int getLayoutId() {
        return R.layout.imgly_list_item_sticker_category;
    }

    @Override
    public final boolean isSelected() {
        return true;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written after the key, so the parcel constructor reads the list last.
        dest.writeList(this.items);
    }

    public StickerCategoryItem(String key, int title, ImageSource icon, List<StickerItem> assets) {
        super(key, title, icon);
        this.items = new DataSourceArrayList<>();
        // Copies the given assets into the new list through set, instead of keeping the caller's
        // list.
        this.items.set(assets);
    }

    protected StickerCategoryItem(Parcel in) {
        super(in);
        DataSourceArrayList<StickerItem> l = DataSourceArrayList.createTypedDataSourceArrayList(in, StickerItem.class.getClassLoader());
        // If the parcel gives no list, the category falls back to an empty one, so getItems never
        // returns null for a parcelled item.
        this.items = l == null ? new DataSourceArrayList<>() : l;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object o) {
        // Uses instanceof rather than the exact class check in KeyedListItem; the class is final,
        // so the effect is the same.
        if (o instanceof StickerCategoryItem) {
            if (this.key.equals(((StickerCategoryItem) o).key)) {
                // Categories with the same key but different sticker lists are not equal.
                if (this.items.equals(((StickerCategoryItem) o).items)) {
                    return true;
                }
                return false;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashes the items only. Equal categories always have equal lists, so this stays
        // consistent with equals.
        return this.items.hashCode();
    }

    @Override
    @Deprecated
    public final <T extends Asset> T convert(AssetMap<T> assetMap) {
        // Same key lookup as KeyedListItem.
        return super.convert(assetMap);
    }

    public final ArrayList<StickerItem> getItems() {
        // Returns the field itself, so any change made through it changes this category's items.
        return this.items;
    }

    public static final Parcelable.Creator<StickerCategoryItem> CREATOR = new Parcelable.Creator() {
        @Override
        public final Object createFromParcel(Parcel source) {
            return new StickerCategoryItem(source);
        }

        @Override
        public final Object[] newArray(int size) {
            return new StickerCategoryItem[size];
        }
    };
}
