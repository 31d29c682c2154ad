/*
 * Synchronized facade over an 80-slot pool of Rect objects. Rect is not Resettable, so each obtain
 * variant overwrites the coordinates itself: obtain() zeroes them, and obtainCopy copies the given
 * rect.
 */
package ly.img.android.lannovo.backend.model.chunk

object RectRecycler {

    private val pool = ObjectPool<android.graphics.Rect>(80) { android.graphics.Rect() }

    @JvmStatic
    @Synchronized
    fun recycle(rect: android.graphics.Rect) {
        pool.recycle(rect)
    }

    @JvmStatic
    @Synchronized
    fun obtain() = pool.obtain().also {
        it.set(0, 0, 0, 0)
    }

    @JvmStatic
    @Synchronized
    fun obtainWithBounds(left: Int, top: Int, right: Int, bottom: Int): android.graphics.Rect =
        pool.obtain().also {
            it.set(left, top, right, bottom)
        }

    @JvmStatic
    @Synchronized
    fun obtainCopy(rect: android.graphics.Rect): android.graphics.Rect =
        pool.obtain().also { it.set(rect) }

}
