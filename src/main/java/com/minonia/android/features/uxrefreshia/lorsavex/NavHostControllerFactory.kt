package com.minonia.android.features.uxrefreshia.lorsavex

import javax.inject.Inject

/**
 * Injected into [BottomBarActivity], which builds its NavHostController in the scope of this factory.
 */
class NavHostControllerFactory @Inject constructor()
