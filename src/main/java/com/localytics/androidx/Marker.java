package com.localytics.androidx;

/**
 * Interface that classes can implement to describe them as markers
 */
interface Marker {
}
