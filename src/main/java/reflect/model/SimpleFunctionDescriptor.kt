/*
 * A function descriptor whose return type is fixed to Unit, which both setter descriptor types
 * extend.
 */
package reflect.model

import kotlin.Unit

interface SimpleFunctionDescriptor<V> : FunctionDescriptor<Unit>
