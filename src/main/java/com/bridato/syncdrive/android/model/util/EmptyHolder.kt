/*
 * Declares an empty class with no members, state or behaviour.
 */
package com.bridato.syncdrive.android.model.util

class EmptyHolder
