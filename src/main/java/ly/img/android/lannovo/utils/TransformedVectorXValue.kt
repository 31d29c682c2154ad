package ly.img.android.lannovo.utils

class TransformedVectorXValue(
  private val vector: TransformedVector,
  modifiedBlock: () -> Unit
) : CachedFloat(modifiedBlock) {

  /**
   * The vector's raw source rotation mapped through its current transformation.
   */
  override fun calculate(): Float {
    return vector.transformation.mapRotation(vector.sourceRotationRaw.value)
  }
}
