/*
 * Extends TextItem without adding any members, giving such items their own type.
 */
package com.minonia.android.features.uxrefreshia.lorsavex.screens.morescreen

import listitems.TextItem

interface MoreItemCapability : TextItem {
}
