/*
 * Holds top-bar state as Compose snapshot state, so composables that read it recompose when it
 * changes. Title visibility starts true, and underline visibility comes from a boolean resource.
 * getCapabilityTitle updates the title text and setTabs updates the breadcrumb list.
 * isSearchEnabled returns the title-visibility value, and isMenuEnabled returns the underline
 * value.
 */
package app.provider6

import android.content.res.Resources
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.minonia.android.features.uxrefreshia.lorsavex.screens.homescreen.HomeScreenCapability
import com.minonia.android.features.uxrefreshia.lorsavex.uxcapabilities.TopBarModel
import com.minonia.composables.bottombar.BottomNavigationCapability
import com.minonia.pcloud.android.syncdrive.R
import listitems.SourcedItem

class ActionBarTitleState(resource: Resources): TopBarModel {
    private val titleVisible = mutableStateOf(true)
    /**
     * This is read once at construction, so later resource changes do not update it.
     */
    private val underlineVisible = mutableStateOf(resource.getBoolean(R.bool.action_bar_title_underline_display))
    private val title = mutableStateOf("")
    private val breadcrumbs = SnapshotStateList<SourcedItem>()
    private val resource = resource
    override val isSearchEnabled: Boolean get() = titleVisible.value
    override val isMenuEnabled: Boolean get() = underlineVisible.value
    /**
     * Clearing before adding means the list never mixes old and new tabs.
     */
    override fun setTabs(value: List<SourcedItem>) {
        breadcrumbs.clear()
        breadcrumbs.addAll(value)
    }
    /**
     * Stores the chosen title as a side effect, and getTitle later returns it.
     */
    override fun getCapabilityTitle(capability: BottomNavigationCapability): String {

        // The home screen gets an empty title. Any other capability's titleStyle.size is used as a
        // string resource id, and getString throws Resources.NotFoundException if that id is not a
        // valid string.
        when (capability){ //sets title according to capability
            is HomeScreenCapability -> title.value = ""
            else -> {
                val _title =  capability.titleStyle.size
                title.value = resource.getString(_title)
            }
        }
        return title.value
    }
    override fun getTitle(): String {
        return title.value
    }
}
