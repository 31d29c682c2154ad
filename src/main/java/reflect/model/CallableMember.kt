/*
 * Adds to a name and annotations one test, isApplicable, which accepts any argument, including
 * null.
 */
package reflect.model

interface CallableMember<T> : Named, AnnotatedDeclaration {
    fun isApplicable(arg: Any?): Boolean
}
