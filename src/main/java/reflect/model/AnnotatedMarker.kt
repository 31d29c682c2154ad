/*
 * Extends AnnotatedDeclaration without adding members, so it only marks a type.
 */
package reflect.model

interface AnnotatedMarker : AnnotatedDeclaration {
}
