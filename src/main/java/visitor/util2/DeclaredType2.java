/*
 * Extends TypeMirror2 with no further members, serving purely as a marker.
 */
package visitor.util2;

public interface DeclaredType2 extends TypeMirror2 {
}
