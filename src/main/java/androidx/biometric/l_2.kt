package androidx.biometric

import app.cloud.items.CloudItem

/**
 * Dependency module instance (notification manager provider) that also reads named attributes of
 * cloud items.
 */
open class l_2 {

    companion object {

        /** Text of the item's attribute with the given name, or null when the item has none. */
        @JvmStatic
        fun i(item: CloudItem, name: String): String? =
            item.attributes?.firstOrNull { it?.name == name }?.value?.toString()
    }
}
