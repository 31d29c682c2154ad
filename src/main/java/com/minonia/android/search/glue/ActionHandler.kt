/*
 * An ActionCallback implementation with no body that can be constructed only within this module.
 */
package com.minonia.android.search.glue

import action.ActionCallback

class ActionHandler internal constructor() : ActionCallback
