/*
 * Zero-argument function type whose invoke returns R, extending kotlin.Function.
 */
package callback

import kotlin.Function as FunctionBase

interface Function0<out R: Any?> : FunctionBase<R> {
    operator fun invoke(): R
}
