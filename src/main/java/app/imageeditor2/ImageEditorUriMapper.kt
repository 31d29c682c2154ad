/*
 * Maps an arbitrary item to a pair of nullable URIs.
 */
package app.imageeditor2

import android.net.Uri

interface ImageEditorUriMapper {
    fun toUriPair(item: Any): Pair<Uri?, Uri?>
}
