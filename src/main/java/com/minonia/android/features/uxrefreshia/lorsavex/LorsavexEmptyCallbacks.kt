/*
 * Implements Callbacks with no members; only code in this module can construct it.
 */
package com.minonia.android.features.uxrefreshia.lorsavex

import callbacks.Callbacks

class LorsavexEmptyCallbacks internal constructor() : Callbacks
