/*
 * Creates one shared instance on the first request and returns that same instance afterwards.
 */
package flatbuffer;

public final class BufferSingleton {
    private static BufferSingleton instance;

    public static BufferSingleton getInstance() {
        if (instance == null) {
            instance = new BufferSingleton();
        }
        return instance;
    }
}
