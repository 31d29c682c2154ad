/*
 * A one-argument mapping, with an identity implementation that returns its argument unchanged.
 */
package com.localytics.androidx;

interface Mapper<T, R> {
    final class IdentityMapper<T> implements Mapper<T, T> {
        @Override
        public final T apply(T idLong) {
            return idLong;
        }
    }

    R apply(T idLong);
}
