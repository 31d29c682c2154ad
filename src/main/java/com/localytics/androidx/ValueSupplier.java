/*
 * Supplies a value on demand; TrueSupplier always returns Boolean.TRUE.
 */
package com.localytics.androidx;

interface ValueSupplier<T> {
    final class TrueSupplier implements ValueSupplier {
        @Override
        public final Object get() {
            return Boolean.TRUE;
        }
    }

    T get();
}
