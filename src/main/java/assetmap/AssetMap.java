package assetmap;

import java.util.ArrayList;

import app.asset.Asset;

/**
 * The assets of one type that the editor offers (crop aspects, fonts, frames...), in the order
 * they were added. An asset added with an id already in the list replaces the old entry in place.
 *
 * @param <T> the asset type
 */
public class AssetMap<T extends Asset> extends ArrayList<T> {

    private final Class<? extends Asset> assetClass;

    public AssetMap(Class<? extends Asset> assetClass) {
        this.assetClass = assetClass;
    }

    /**
     * @return the asset type of this list
     */
    public Class<? extends Asset> getAssetClass() {
        return assetClass;
    }

    @Override
    public boolean add(T asset) {
        int index = indexOfId(asset.getId());
        if (index >= 0) {
            set(index, asset);
            return true;
        }
        return super.add(asset);
    }

    /**
     * @param id the asset id
     * @return the asset with that id, or null
     */
    public T getAsset(String id) {
        int index = indexOfId(id);
        return index >= 0 ? get(index) : null;
    }

    private int indexOfId(String id) {
        for (int i = 0; i < size(); i++) {
            if (get(i).getId().equals(id)) {
                return i;
            }
        }
        return -1;
    }
}
