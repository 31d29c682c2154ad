package ly.img.android.lannovo.utils

class TransformedVectorSourceWidth(
  private val vector: TransformedVector,
  modifiedBlock: () -> Unit
) : CachedFloat(modifiedBlock) {

  /**
   * The vector's raw destination width mapped back as a radius through the inverse transformation.
   */
  override fun calculate(): Float {
    return vector.inverseTransformation.mapRadius(vector.destinationWidthRaw.value)
  }
}
