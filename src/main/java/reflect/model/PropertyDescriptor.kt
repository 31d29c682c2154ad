/*
 * Adds lateinit and const flags to Descriptor and nests the function-descriptor type that property
 * getters extend.
 */
package reflect.model

interface PropertyDescriptor<V> : Descriptor<V> {
    val isLateinit: Boolean
    val isConst: Boolean
    interface FunctionalPropertyDescriptor<V> : FunctionDescriptor<V>
}
