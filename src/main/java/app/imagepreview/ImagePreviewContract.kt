/*
 * Lets a view reset the preview and attach its listener, or detach it with null.
 */
package app.imagepreview

interface ImagePreviewContract {
    fun reset()
    fun setListener(listener: ScanPathAlbumsView?)
}
