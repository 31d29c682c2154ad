/*
 * Empty type with no state; its only member is a no-argument constructor.
 */
package app.provider;

public final class PlainObject {

    public PlainObject() {
    }

}
