/*
 * Adds to TypeMirror2 a getSubtype accessor that returns another TypeMirror2.
 */
package visitor.util2;

public interface SubtypeElement extends TypeMirror2 {

    TypeMirror2 getSubtype();

}
