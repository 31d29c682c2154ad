/*
 * Declares the message center item of the top bar as a VisibilityItem matched by exact class
 * through TopBarActionCapability.MessageCenter. When TopBarActionClickHandler gets an instance, it
 * tracks a notifications event and opens the message center.
 */
package com.minonia.android.features.uxrefreshia.lorsavex.topbaractions

import actionmodels.ItemSource
import androidx.compose.runtime.Composable
import com.google.auto.factory.AutoFactory
import listitems.VisibilityItem

@AutoFactory
class MessageCenterCapability : VisibilityItem{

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

    override val source: ItemSource?
        get() {
            return null
        }
}
