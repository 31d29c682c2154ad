package ly.img.android.lannovo.utils

class TransformedVectorMappedRadius(
  private val vector: TransformedVector,
  modifiedBlock: () -> Unit
) : CachedFloat(modifiedBlock) {

  /**
   * The vector's raw source width mapped as a radius through its current transformation.
   */
  override fun calculate(): Float {
    return vector.transformation.mapRadius(vector.sourceWidthRaw.value)
  }
}
