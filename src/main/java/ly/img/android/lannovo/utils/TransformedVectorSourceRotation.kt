package ly.img.android.lannovo.utils

class TransformedVectorSourceRotation(
  private val vector: TransformedVector,
  modifiedBlock: () -> Unit
) : CachedFloat(modifiedBlock) {

  /**
   * The vector's raw destination rotation mapped back through the inverse transformation.
   */
  override fun calculate(): Float {
    return vector.inverseTransformation.mapRotation(vector.destinationRotationRaw.value)
  }
}
