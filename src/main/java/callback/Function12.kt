/*
 * Twelve-parameter function type extending kotlin.Function; it declares no invoke method of its
 * own.
 */
package callback

import kotlin.Function as FunctionBase

interface Function12<in P1: Any?, in P2: Any?, in P3: Any?, in P4: Any?, in P5: Any?, in P6 : Any?, in P7: Any?, in P8 : Any?, in P9 : Any?, in P10 : Any?, in P11 : Any?, in P12 : Any?, out R: Any?> : FunctionBase<R> {
}
