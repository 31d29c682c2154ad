/*
 * Another member-free TypeMirror2 subinterface, distinguishing implementers by type alone.
 */
package visitor.util2;

public interface VariableElement2 extends TypeMirror2 {
}
