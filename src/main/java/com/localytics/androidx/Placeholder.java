/*
 * Declares an empty final class with no fields or methods.
 */
package com.localytics.androidx;

final class Placeholder {
}
