/*
 * Non-instantiable holder of a shared flags constant whose value is zero.
 */
package app.binder;

public final class Defaults {
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
        Defaults.class.getClassLoader();
    }

    private Defaults() {
    }
}
