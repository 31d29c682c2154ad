/*
 * Describes a function returning R through flags for the infix, inline, external, operator and
 * suspend modifiers. It is also a Kotlin Function of R.
 */
package reflect.model

import kotlin.Function as FunctionBase

interface FunctionDescriptor<R> : Descriptor<R>, FunctionBase<R> {
    val isInfix: Boolean
    val isInline: Boolean
    val isExternal: Boolean
    val isOperator: Boolean
    override val isSuspend: Boolean
}
