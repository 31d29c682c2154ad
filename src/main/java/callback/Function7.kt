/*
 * Seven-parameter function type extending kotlin.Function, with no invoke declared.
 */
package callback

import kotlin.Function as FunctionBase

interface Function7<in P1: Any?, in P2: Any?, in P3: Any?, in P4: Any?, in P5: Any?, in P6 : Any?, in P7: Any?, out R: Any?> : FunctionBase<R> {
}
