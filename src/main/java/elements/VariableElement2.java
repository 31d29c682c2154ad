/*
 * Variable element that may report a constant value.
 */
package elements;

public interface VariableElement2 extends Element2 {


	@Override
	Name getSimpleName();

	Object getConstantValue();
}
