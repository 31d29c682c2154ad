/*
 * Dagger factory whose single shared instance is created lazily by the holder class. It builds a
 * new HttpResponseHelper on every get call.
 */
package app.http.util;

import dagger.internal.Factory;

public final class SharedFactory implements Factory {

    public static SharedFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public final Object get() {
        return new HttpResponseHelper();
    }

    private static final class InstanceHolder {
        private static final SharedFactory INSTANCE = new SharedFactory();
    }
}
