/*
 * Subclass of TransformedVector.a_2 that passes onInvalidate to its constructor and computes f()
 * from transformedVector through B, z and y.
 */
package ly.img.android.lannovo.utils

class x_2(val transformedVector: TransformedVector,
          onInvalidate: c60.a_2): TransformedVector.a_2(onInvalidate) {
  override fun f(): Float = TransformedVector.B(transformedVector).y(TransformedVector.z(transformedVector).b())

}
