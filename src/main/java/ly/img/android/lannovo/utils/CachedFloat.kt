package ly.img.android.lannovo.utils

/**
 * Float value that is recalculated by [calculate] while it is marked dirty. [onInvalidate] is
 * called after the value was written directly, to mark the counterpart dirty.
 */
abstract class CachedFloat(val onInvalidate: () -> Unit) {
  /**
   * New cached values start dirty. The first read calculates them unless a setter writes first.
   */
  var value: Float = 0f
  var dirty = true
  abstract fun calculate(): Float
}
