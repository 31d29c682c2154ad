/*
 * Element name as a CharSequence with an equality contract.
 */
package elements;

public interface Name extends CharSequence {

	@Override
	public boolean equals(Object obj);
}
