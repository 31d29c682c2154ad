/*
 * A generic single-method predicate over values of type T, with a nested implementation whose test
 * returns true for every value, null included.
 */
package com.localytics.androidx;

interface ActivityNotificationHelper2<T>
{
    boolean test(T t);

    final class AcceptAll<T> implements ActivityNotificationHelper2<T>
    {
        @Override
        public final boolean test(final T t)
        {
            return true;
        }
    }
}
