package androidx.compose.foundation.text

import app.cloud.items.CloudItem
import com.minonia.mobilecomponents.android.clientsync.models.ClientSyncFolderItem
import clock.TextComparator
import com.minonia.android.util.Logger

/**
 * Dependency module instance of the source-selection screen, merged with app-version comparison
 * and the vault keys of cloud items.
 */
open class k_2 {

    companion object {

        private const val TAG = "migrate.BaseMigration"

        /**
         * True when [lastVersion] is older than [boundVersion]. Equal texts are not older. Versions
         * are compared part by part as numbers ("9.2" is older than "10.0"); a missing part counts
         * as 0 and a part that is no number as 0. A null or empty last version counts as older.
         */
        @JvmStatic
        fun g(boundVersion: String?, lastVersion: String?, logger: Logger, comparator: TextComparator): Boolean {
            if (comparator.isEqual(boundVersion, lastVersion)) {
                logger.d(TAG, "versions equal: %s", lastVersion)
                return false
            }
            if (lastVersion.isNullOrEmpty()) {
                return true
            }
            if (boundVersion.isNullOrEmpty()) {
                return false
            }
            val bound = parts(boundVersion)
            val last = parts(lastVersion)
            for (i in 0 until maxOf(bound.size, last.size)) {
                val b = bound.getOrElse(i) { 0 }
                val l = last.getOrElse(i) { 0 }
                if (l != b) {
                    val older = l < b
                    logger.d(TAG, "version %s older than %s: %s", lastVersion, boundVersion, older)
                    return older
                }
            }
            return false
        }

        private fun parts(version: String): List<Int> =
            version.trim().split('.', '-', '_').map { part ->
                part.takeWhile { it.isDigit() }.toIntOrNull() ?: 0
            }

        /** The vault repository the item belongs to (a vault item's own, else its "repository" attribute), or "" without one. */
        @JvmStatic
        fun i(item: CloudItem): String =
            (item as? ClientSyncFolderItem)?.repository?.takeIf { it.isNotEmpty() } ?: attribute(item, "repository") ?: item.uri?.authority ?: ""

        /** The item's path in its vault repository, as the vault's delete call names the files it deletes ("path" fields). */
        @JvmStatic
        fun h(item: CloudItem): String =
            (item as? ClientSyncFolderItem)?.remotePath ?: attribute(item, "path") ?: item.identifier.toString()

        private fun attribute(item: CloudItem, name: String): String? =
            item.attributes?.firstOrNull { it?.name == name }?.value?.toString()?.takeIf { it.isNotEmpty() }
    }
}
