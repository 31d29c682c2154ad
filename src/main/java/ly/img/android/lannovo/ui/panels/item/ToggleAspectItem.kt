package ly.img.android.lannovo.ui.panels.item

import android.os.Parcel
import android.os.Parcelable
import app.asset.Asset
import app.asset.CropAspectAsset
import assetmap.AssetMap
import ly.img.android.lannovo.ui.adapter.BaseItem
import ly.img.android.lannovo.ui.viewholder.CropViewHolder
import ly.img.android.lannovo.utils.DataSourceArrayList
import ly.img.android.lannovo.ui.panels.item.i_2 as CropOptionItem
import com.minonia.pcloud.android.syncdrive.R

/**
 * Provides a crop item that cycles through several CropOptionItem entries. Name, key and asset
 * conversion all come from the entry at currentIndex. selectNext advances the entry, and refresh
 * jumps to the entry whose key matches the given id.
 */
class ToggleAspectItem : CropOptionItem, RefreshAction<CropOptionItem> {
    private val items: List<CropOptionItem>
    /**
     * Built on first use, mapping each entry's key to its position. If keys repeat, the later
     * index wins.
     */
    private val idIndexMap by lazy {
        HashMap<String, Int>(items.size).apply {
            for (index in items.indices) {
                val item = items[index]
                put(item.key, index)
            }
        }
    }

    private var currentIndex: Int = 0

    /**
     * The parent receives the first entry's key. An empty argument list throws at cropRatios[0].
     */
    constructor(vararg cropRatios: CropOptionItem) : super(cropRatios[0].key) {
        val list = ArrayList<CropOptionItem>(cropRatios.size)
        for (cropRatio in cropRatios) {
            list.add(cropRatio)
        }
        items = list
    }

    fun selectNext() {
        // Wraps around. Example: with 3 entries the index goes 0, 1, 2, 0.
        currentIndex = (currentIndex + 1) % items.size
    }

    override fun getLayoutId(): Int {
        return R.layout.imgly_list_item_crop_toggle
    }

    override fun getItemViewHolderClass(): Class<out BaseItem.ItemViewHolder<*, *>> {
        return CropViewHolder::class.java
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        // Equality compares the parent fields and the entry lists, not currentIndex.
        if (!super.equals(other)) return false
        other as ToggleAspectItem
        return items == other.items
    }

    override fun hashCode(): Int {
        return super.hashCode() * 31 + items.hashCode()
    }

    override fun updateName(cropAspectMap: AssetMap<CropAspectAsset>): String? {
        // A label is generated only when the current entry has none. It is written as "width :
        // height" from the converted asset, for example "16 : 9", and stored on that entry.
        if (getName() === null) {
            val crop = convert(cropAspectMap)
            if (crop !== null) {
                items[currentIndex].setName("${crop.width} : ${crop.height}")
            }
        }
        return getName()
    }

    override fun isSelected(): Boolean {
        return true
    }

    override fun getName(): String? {
        return items[currentIndex].getName()
    }

    override fun <T : Asset?> convert(assetMap: AssetMap<T>?): T {
        return items[currentIndex].convert(assetMap)
    }

    /**
     * The key follows the current entry, not the key passed to the parent at construction.
     */
    override fun getKey(): String {
        return items[currentIndex].key
    }

    override val ids: Set<String>
        get() = idIndexMap.keys

    override fun refresh(id: String) {
        // An unknown id leaves the current entry unchanged.
        currentIndex = idIndexMap[id] ?: currentIndex
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        // currentIndex is not written, so a restored item starts at its first entry.
        dest.writeList(items)
    }

    protected constructor(parcel: Parcel) : super(parcel) {
        // The entries are read right after the parent fields, matching the order used in
        // writeToParcel.
        items = DataSourceArrayList.createTypedDataSourceArrayList<CropOptionItem>(parcel, CropOptionItem::class.java.classLoader)
    }

    companion object CREATOR : Parcelable.Creator<ToggleAspectItem> {
        override fun createFromParcel(parcel: Parcel): ToggleAspectItem {
            return ToggleAspectItem(parcel)
        }

        override fun newArray(size: Int): Array<ToggleAspectItem?> {
            return arrayOfNulls(size)
        }
    }
}
