package com.minonia.mobilecomponents.android.common.ux.capabilities;

/**
 * Where an item sits in the top navigation bar: before the title (navigation icons) or after it
 * (actions).
 */
public enum NavigationBarPlacement {
    LEADING,
    TRAILING
}
