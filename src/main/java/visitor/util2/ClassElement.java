/*
 * Refines ElementWithType, inheriting getElement and the TypeMirror2 methods, adding nothing.
 */
package visitor.util2;

public interface ClassElement extends ElementWithType {
}
