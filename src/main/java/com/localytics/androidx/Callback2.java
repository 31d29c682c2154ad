/*
 * Declares an empty package-private interface, so implementing it adds no behavior.
 */
package com.localytics.androidx;

interface Callback2 {
}
