/*
 * Subclass of TransformedVector.a_2 whose f() returns w's mapRadius result for e's b() value;
 * onInvalidate goes to the superclass.
 */
package ly.img.android.lannovo.utils

class z_2(val transformedVector: TransformedVector,
          onInvalidate: c60.a_2) : TransformedVector.a_2(onInvalidate) {
  override fun f(): Float = TransformedVector.w(transformedVector).mapRadius(TransformedVector.e(transformedVector).b())
}
