/*
 * Single-method callback that receives one result of type T.
 */
package com.localytics.androidx;

interface ResultCallback2<T>
{
    void onResult(T result);
}
