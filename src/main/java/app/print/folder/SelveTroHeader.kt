/*
 * Describes the print folder header Section, and most of its members delegate to the
 * SearchResultActions launcher. setLoader builds a SelveTroAlbumHeaderContent around this header
 * and the same collaborators, then hands it with the callback to bindList. position, size and
 * index return string and drawable resource ids, while title is always empty.
 */
package app.print.folder

import callback.AlbumCallback
import app.analytics5.AnalyticsService
import app.auth5.SearchResultActions
import app.producers.IntentFactory
import app.model2.Section
import app.model2.SectionGroup
import app.model2.SectionListener
import com.minonia.android.util.Logger
import com.minonia.pcloud.android.syncdrive.R

class SelveTroHeader(
    private val intentFactory: IntentFactory,
    private val selveTroLauncher: SearchResultActions,
    private val analyticsService: AnalyticsService,
    private val log: Logger,
) : Section {
    override val title: String
        get() = ""

    override val position: Int
        get() = R.string.print_folder_title

    /**
     * Each call builds a fresh content object; none is cached between calls.
     */
    override fun setLoader(albumCallback: AlbumCallback<SectionGroup>) {
        selveTroLauncher.bindList(
            `albumCallback`,
            SelveTroAlbumHeaderContent(this, intentFactory, selveTroLauncher, analyticsService, log),
        )
    }

    override val size: Int
        get() = R.drawable.asset_photos_album_sticky_selvetro

    override fun addListener(sectionListener: SectionListener) = selveTroLauncher.bindItem(sectionListener)

    /**
     * Unlike addListener, removal also passes this header to the launcher.
     */
    override fun removeListener(sectionListener: SectionListener) = selveTroLauncher.bindSection(sectionListener, this)

    override val index: Int
        get() = R.drawable.asset_thumbnail_selvetro
}
