/*
 * Subclass of TransformedVector.a_2 whose f() returns B's mapRadius result for A's b() value;
 * onInvalidate goes to the superclass.
 */
package ly.img.android.lannovo.utils

class y_2(val transformedVector: TransformedVector,
          onInvalidate: c60.a_2) : TransformedVector.a_2(onInvalidate) {

  override fun f(): Float = TransformedVector.B(transformedVector).mapRadius(TransformedVector.A(transformedVector).b())
}
