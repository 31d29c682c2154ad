package ly.img.android.lannovo.backend.model.state

import android.os.Parcel
import android.os.Parcelable
import app.asset.Asset
import app.asset.CropAspectAsset
import assetmap.AssetMap
import ly.img.android.lannovo.backend.model.constant.RevertStrategy
import ly.img.android.lannovo.backend.model.state.manager.ImglySettings

/**
 * Each preset is width then height, so 16, 9 and 9, 16 are separate entries.
 */
open class AssetConfig : ImglySettings {
  constructor(source: Parcel?) : super(source)

  constructor() : this(null)

  @Suppress("UNCHECKED_CAST")
  private val assetMaps by ImglySettings.Setting<HashMap<Class<out Asset>, AssetMap<in Asset>>>(
      hashMapOf<Class<out Asset>, AssetMap<in Asset>>(
          CropAspectAsset::class.java to AssetMap<CropAspectAsset>(CropAspectAsset::class.java).apply {
            add(CropAspectAsset.FREE_CROP)
            add(CropAspectAsset("imgly_crop_1_1", 1, 1))
            add(CropAspectAsset("imgly_crop_16_9", 16, 9))
            add(CropAspectAsset("imgly_crop_9_16", 9, 16))
            add(CropAspectAsset("imgly_crop_4_3", 4, 3))
            add(CropAspectAsset("imgly_crop_3_4", 3, 4))
            add(CropAspectAsset("imgly_crop_3_2", 3, 2))
            add(CropAspectAsset("imgly_crop_2_3", 2, 3))
          } as AssetMap<in Asset>
      ),
      HashMap::class.java,
      RevertStrategy.NONE,
      true,
      arrayOf(),
      null, null, null, null, null
  )

  /**
   * Add as many [Asset] as you like, each to the [AssetMap] of its type.
   *
   * @param configs the assets to add
   */
  @Suppress("UNCHECKED_CAST")
  fun addAssets(vararg configs: Asset) {
    // Starts as null so the first asset always triggers a lookup.
    var assetMap: AssetMap<in Asset>? = null
    for (asset in configs) {
      val assetClass = asset.assetClass
      // Consecutive assets of the same type reuse the map found last
      if (assetMap == null || assetClass != assetMap.assetClass) {
        // An unseen type gets a new empty map here, so adding an asset of any type never fails for
        // lack of a map.
        assetMap = assetMaps.getOrPut(assetClass) { AssetMap<Asset>(assetClass) as AssetMap<in Asset> }
      }
      assetMap.add(asset)
    }
  }

  /**
   * Find an [Asset] inside this config
   *
   * @param id the asset id
   * @return the instance of the Asset or null
   */
  @Suppress("UNCHECKED_CAST")
  fun <T : Asset> findAsset(type: Class<T>, id: String): T? {
    // Keyed by the exact class; a type with no map yields null instead of throwing.
    val assetMap = assetMaps[type]
    return assetMap?.getAsset(id) as T?
  }

  /**
   * Search for an [Asset] and throw a Runtime Exception if the Asset
   * could not be found.
   *
   * @param id the asset id
   * @return the instance of the Asset
   */
  fun <T : Asset> requireAsset(type: Class<T>, id: String): T {
    // The message names both the id and the class to tell a missing id apart from a missing type.
    return findAsset(type, id) ?: throw RuntimeException("No asset found with ID \"$id\" and type \"$type\"")
  }

  /**
   * Get the [AssetMap] of all [Asset] to the given [Class]
   *
   * @return the list for the given Class-Type
   */
  @Suppress("UNCHECKED_CAST")
  fun <T : Asset> getAssetList(type: Class<T>): AssetMap<T> {
    var assetMap: AssetMap<T>? = assetMaps[type] as AssetMap<T>?

    if (assetMap == null) {
      // The new map is stored before returning, so assets added later through addAssets land in
      // this same instance.
      assetMap = AssetMap<T>(type)
      assetMaps[type] = assetMap as AssetMap<in Asset>
    }
    return assetMap
  }

  /** The short name of [getAssetList]. */
  fun <T : Asset> Y(type: Class<T>): AssetMap<T> = getAssetList(type)

  /**
   * Asset registrations are never reported as changes.
   */
  override fun hasChanges(): Boolean = false

  override fun describeContents() = 0

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<AssetConfig> = object : Parcelable.Creator<AssetConfig> {
      override fun createFromParcel(source: Parcel): AssetConfig {
        return AssetConfig(source)
      }

      override fun newArray(size: Int): Array<AssetConfig?> {
        return arrayOfNulls(size)
      }
    }
  }
}
