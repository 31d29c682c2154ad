/*
 * Adapts one MoreIndexModel entry into a capability the More screen can render and click. Its
 * title is the model's route, its children are the view model's whole capability list, and
 * rendering delegates to the injected MoreItemView along with the model, the view model and the
 * click handler.
 */
package com.minonia.android.features.uxrefreshia.lorsavex.screens.morescreen

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontFamily
import app.capability.Capability
import com.minonia.pcloud.android.syncdrive.R
import listitems.TitleStyle

class MoreItemViewableCapability(
    private val moreIndexViewModel: MoreIndexViewModel,
    private val fontFamily: FontFamily,
    override val titleStyle: TitleStyle,
    private val moreItemViewable: MoreItemView,
    private val model: MoreIndexModel,
    val groupIdentifier: MoreGroupIdentifier,
    val onClickEventHandler: (Activity, selected: Boolean) -> Unit,
) : MoreItemCapability {

    private val selected: Boolean = false

    override val children: List<Capability>
        get() = moreIndexViewModel.capabilities

    override val title: String
        get() = model.route

    val isSelected
        get() = selected

    @Composable
    fun InternalMoreContentView() {
        val activity = LocalContext.current as Activity
        // The more_disabled color resource becomes a Compose Color whose packed value is passed as
        // a Long; selected is the private field, fixed at false.
        moreItemViewable.render(
            false,
            selected,
            Color(activity.resources.getColor(R.color.more_disabled, null)).value.toLong(),
            activity.resources,
            titleStyle,
            fontFamily,
            model,
            moreIndexViewModel,
            onClickEventHandler,
        )
    }

    @Composable
    override fun RenderContent() {
        InternalMoreContentView()
    }
}
