/*
 * Empty final type whose package-private constructor keeps creation inside its own package.
 */
package app.singleton3;

public final class Product {

    Product() {
    }
}
