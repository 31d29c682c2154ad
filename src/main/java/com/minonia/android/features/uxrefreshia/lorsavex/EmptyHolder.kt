/*
 * Declares EmptyHolder, a class with no members or supertype.
 */
package com.minonia.android.features.uxrefreshia.lorsavex

class EmptyHolder
