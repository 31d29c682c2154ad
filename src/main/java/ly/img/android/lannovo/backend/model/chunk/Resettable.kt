/*
 * Objects implementing reset() have it called by ObjectPool.obtain before they are reused.
 */
package ly.img.android.lannovo.backend.model.chunk

interface Resettable {
    fun reset()
}
