/*
 * Interface with a single stop operation for objects that can be halted.
 */
package com.localytics.androidx;

interface Stoppable
{
    void stop();
}
