package ly.img.android.lannovo.utils

class TransformedVectorMappedRadiusOther(
  private val vector: TransformedVector,
  modifiedBlock: () -> Unit
) : CachedFloat(modifiedBlock) {

  /**
   * The vector's raw destination height mapped back as a radius through the inverse transformation.
   */
  override fun calculate(): Float {
    return vector.inverseTransformation.mapRadius(vector.destinationHeightRaw.value)
  }
}
