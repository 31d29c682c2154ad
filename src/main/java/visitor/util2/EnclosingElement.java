/*
 * Extends TypeMirror2 with getEnclosing, which returns another TypeMirror2 instance.
 */
package visitor.util2;

public interface EnclosingElement extends TypeMirror2 {


    TypeMirror2 getEnclosing();
}
