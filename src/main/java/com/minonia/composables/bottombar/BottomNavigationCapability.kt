package com.minonia.composables.bottombar

import listitems.TextItem

/**
 * An item that can be shown as a tab of the bottom navigation bar.
 **/
interface BottomNavigationCapability : TextItem
