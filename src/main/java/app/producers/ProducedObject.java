/*
 * Empty class whose package-private constructor limits creation to this package.
 */
package app.producers;

public final class ProducedObject {
    ProducedObject() {
    }
}
