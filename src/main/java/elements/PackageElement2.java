/*
 * Package element with a qualified name.
 */
package elements;

public interface PackageElement2 extends Element2, QualifiedNameable {

}
