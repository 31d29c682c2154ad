/*
 * Adapts a print folder Section into a SectionGroup whose emptiness is read from the
 * SearchResultActions launcher. On attach it first tags the print folder screen for analytics and
 * then branches. If the launcher reports offline, it shows a message with the title resource.
 * Otherwise it opens a screen by implicit intent. Children are routed to the launcher's thumbnail
 * loading.
 */
package app.print.folder

import android.app.Activity
import android.content.Intent
import app.analytics5.AnalyticsService
import app.auth5.SearchResultActions
import app.producers.IntentFactory
import app.model2.Section
import app.model2.SectionItem
import app.model2.SectionGroup
import com.bridato.syncdrive.android.ui.gui.views.album.AlbumHeaderImagesImpl
import com.minonia.android.util.Logger
import com.minonia.pcloud.android.syncdrive.R

class SelveTroAlbumHeaderContent(
    private val header: Section,
    private val intentFactory: IntentFactory,
    private val selveTroLauncher: SearchResultActions,
    private val analyticsService: AnalyticsService,
    private val log: Logger,
) : SectionGroup {
    override val section: Section
        get() = header

    private val title: Int = R.string.print_folder_title

    override val isEmpty: Boolean
        get() = selveTroLauncher.isEmpty

    override fun attach(activity: Activity) {
        log.d("SelveTroAlbumHeaderContent", "Tagging print folder screen entry")
        analyticsService.tagScreen(R.string.screen_print_folder)
        // The title resource id is passed as an Int, not a resolved string.
        if (selveTroLauncher.isOffline) {
            selveTroLauncher.showMessage(`activity`, title)
        } else {
            // Действие интента строится из имени пакета приложения.
            val selveTroActionIntent: String =
                activity.packageName + ".intent.action.PRINT_FOLDER"
            // The intent carries only an action, for example p.intent.action.PRINT_FOLDER for
            // package p. Some activity must declare that action, or startActivity throws
            // ActivityNotFoundException.
            `activity`.startActivity(Intent(selveTroActionIntent))
        }
    }

    /**
     * The child must be an AlbumHeaderImagesImpl; any other SectionItem makes this cast throw
     * ClassCastException.
     */
    override fun addChild(sectionChild: SectionItem) =
        selveTroLauncher.loadThumbnail((`sectionChild` as AlbumHeaderImagesImpl).showSingleImage())
}
