package com.minonia.android.features.uxrefreshia.lorsavex

/**
 * Handed to SmartScanApi.initialize by [BottomBarActivity] when the smart scan feature is enabled.
 */
class SmartScanListener
