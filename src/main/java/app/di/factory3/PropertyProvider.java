/*
 * Declares one lookup that takes a property name and returns a String.
 */
package app.di.factory3;

public interface PropertyProvider {

    String getProperty(String name);

}
