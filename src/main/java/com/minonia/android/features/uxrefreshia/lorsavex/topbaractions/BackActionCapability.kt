/*
 * Declares the top bar item for going back as a VisibilityItem that AutoFactory can build with no
 * arguments. TopBarActionCapabilitiesHelper finds it by its exact class through
 * TopBarActionCapability.Back. It keeps an optional hosting Activity and offers no ItemSource.
 */
package com.minonia.android.features.uxrefreshia.lorsavex.topbaractions

import actionmodels.ItemSource
import android.app.Activity
import androidx.compose.runtime.Composable
import com.google.auto.factory.AutoFactory
import listitems.VisibilityItem

@AutoFactory
class BackActionCapability : VisibilityItem{

    /**
     * The hosting activity, handed over by TabbedViewComposable once it is composed.
     */
    var activity: Activity? = null

    @Composable
    override fun RenderContent() {
        TODO("Not yet implemented")
    }

    override val isVisible: Boolean
        get() {
            TODO("Not yet implemented")
        }

    override fun setVisible(visible: Boolean) {
        TODO("Not yet implemented")
    }

    /**
     * Always null, so this item gives callers no title, icon or click action through source.
     */
    override val source: ItemSource?
        get() {
            return null
        }
}
