/*
 * Element that exposes a fully qualified name.
 */
package elements;

public interface QualifiedNameable extends Element2 {

	Name getQualifiedName();

}
