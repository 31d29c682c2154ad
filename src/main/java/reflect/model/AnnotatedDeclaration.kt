/*
 * Declares a read-only list of Java annotations, which may be null, for a declaration to expose.
 */
package reflect.model

import java.lang.annotation.Annotation

interface AnnotatedDeclaration {
    val annotations: List<Annotation?>?
}
