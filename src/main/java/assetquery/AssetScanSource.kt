package assetquery

import app.cloud.items.CloudItem

/**
 * A source of local assets that is filled by a scan and then read by index.
 */
interface AssetScanSource {

    /**
     * Loads the assets again and reports success, or failure with its cause, to completion.
     */
    fun scan(completion: (Boolean, Throwable?) -> Unit)

    /**
     * The number of assets found by the last successful scan.
     */
    fun getCount(): Int

    /**
     * The asset at index, which must be within 0 until getCount().
     */
    fun getItem(index: Int): CloudItem

    /**
     * The identifier that tells the given asset apart from the others.
     */
    fun getItemIdentifier(item: CloudItem): Any?
}
