/*
 * Base for list items that carry a string key next to their name and icon. The key decides
 * equality and hashing, and it is used to look up the matching asset in an AssetMap. The key is
 * parcelled after SourceListItem's name and image source.
 */
package ly.img.android.lannovo.ui.panels.item;

import android.os.Parcel;

import androidx.annotation.StringRes;

import app.asset.Asset;
import assetmap.AssetMap;
import ly.img.android.ResourceUtils;
import ly.img.android.lannovo.backend.decoder.ImageSource;

public abstract class KeyedListItem extends SourceListItem {
    protected final String key;

    protected KeyedListItem(String key, String name, ImageSource icon) {
        super(name, icon);
        this.key = key;
    }

    protected KeyedListItem(String key, @StringRes int title, ImageSource icon) {
        // Resolves the string resource into the display name once, when the item is built, using
        // the resources from ResourceUtils.
        this(key, ResourceUtils.getResources().getString(title), icon);
    }

    protected KeyedListItem(String key, @StringRes int title) {
        // Items built this way have no icon.
        this(key, ResourceUtils.getResources().getString(title), null);
    }

    protected KeyedListItem(Parcel in) {
        super(in);
        // The key comes after the name and image source, which matches the write order in
        // writeToParcel.
        this.key = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.key);
    }

    public <T extends Asset> T convert(AssetMap<T> assetMap) {
        // Looks the asset up by key, so the result depends on the map holding an entry under that
        // same key.
        return assetMap.getAsset(this.getKey());
    }

    public String getKey() {
        return this.key;
    }

    /** Short name of {@link #getKey()}, as the tool panels call it. */
    public final String l() {
        return getKey();
    }

    /** Short name of {@link #convert(AssetMap)}, as the tool panels call it. */
    public final <T extends Asset> T k(AssetMap<T> assetMap) {
        return convert(assetMap);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj != null && this.getClass() == obj.getClass()) {
            // Two items are equal only when they are of the exact same runtime class and their
            // keys are equal; the name and icon are not compared.
            return this.getKey().equals(((KeyedListItem) obj).getKey());
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Hashes the key alone, which keeps the hash consistent with equals.
        return getKey().hashCode();
    }
}
