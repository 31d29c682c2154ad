/*
 * Two-parameter function type; invoke takes P1 and P2 and returns R.
 */
package callback

import kotlin.Function as FunctionBase

interface Function2<in P1: Any?, in P2: Any?, out R: Any?> : FunctionBase<R> {
    operator fun invoke(p1: P1, p2: P2): R
}
