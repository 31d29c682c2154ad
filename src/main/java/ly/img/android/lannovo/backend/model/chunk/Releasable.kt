/*
 * Interface with a single release() method and no default behaviour.
 */
package ly.img.android.lannovo.backend.model.chunk

interface Releasable {
    fun release()
}
