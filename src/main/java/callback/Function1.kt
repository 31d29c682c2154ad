/*
 * One-parameter function type; invoke takes a P1 and returns R.
 */
package callback

import kotlin.Function as FunctionBase

interface Function1<in P1: Any?, out R: Any?> : FunctionBase<R> {
    operator fun invoke(p1: P1): R
}
