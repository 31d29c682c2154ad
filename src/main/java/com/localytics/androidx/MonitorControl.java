/*
 * Interface for a component that can be started and stopped.
 */
package com.localytics.androidx;

interface MonitorControl
{
    void start();

    void stop();
}
