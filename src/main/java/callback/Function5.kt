/*
 * Five-parameter function type; invoke takes P1 to P5 and returns R, as declared.
 */
package callback

import kotlin.Function as FunctionBase

interface Function5<in P1: Any?, in P2: Any?, in P3: Any?, in P4: Any?, in P5: Any?, out R: Any?> : FunctionBase<R> {
    operator fun invoke(p1: P1, p2: P2, p3: P3, p4: P4, p5: P5): R
}
