package com.minonia.android.features.uxrefreshia.lorsavex.screens.morescreen

import app.capability.Capability

/**
 * Capability with no members; showGroup returns one for any group identifier.
 */
class EmptyMoreGroupItem : Capability
