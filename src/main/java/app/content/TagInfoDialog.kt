/*
 * Opens an item's details. accept takes the argument bundle, resolves the item type, builds an
 * ItemQueryDto, sends analytics, shows a cancelable progress dialog and asks an
 * ItemDetailsRetriever to load details into a DetailsLoadCallback bound to this object. The static
 * showDetails and handleError take this object together with a result or an exception. showDetails
 * fills the DetailsFormatter and shows an AlbumDetailsDialogFragment, while handleError starts
 * WarningActivity. cancelRequest relies on the callback created in accept.
 */
package app.content

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.f0_2
import androidx.fragment.app.FragmentActivity
import app.analytics5.AnalyticsService
import app.callback7.AbstractTaskCallback
import app.download.task.BundleTask
import app.download.task.SimpleBundleTask
import app.download.task.TaskHandler
import app.ui.details.AlbumDetailsDialogFragment
import apiconfig.ApiConfigManager
import com.google.auto.factory.AutoFactory
import com.google.auto.factory.Provided
import com.bridato.syncdrive.android.model.ModelException
import com.bridato.syncdrive.android.model.gui.description.dto.query.ItemQueryDto
import com.bridato.syncdrive.android.model.util.DataConverter
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.WarningActivity
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory
import com.minonia.mobilecomponents.android.ixvavio.repo.Path
import com.minonia.pcloud.android.syncdrive.R
import javax.inject.Provider
import remote.description.FileCache

@AutoFactory(allowSubclasses = true)
class TagInfoDialog
/**
 * The Provided parameters are injected by the generated factory, so only host is passed by whoever
 * calls that factory.
 */
constructor(@Provided @JvmField val log: Logger, @Provided private val typeResolver: FileCache, @Provided private val settings: ApiConfigManager, @Provided val queryProvider:
Provider<ItemDetailsRetriever>, @Provided @JvmField val dialogFactory: DialogFactory, @Provided val helper: DataConverter, @Provided private val analytics:
AnalyticsService, @JvmField val host: FragmentActivity) : BundleTask {

    private var arguments: Bundle? = null
    private var listener: TaskHandler? = null
    private lateinit var callback: AbstractTaskCallback<ItemDetails>
    @JvmField internal var dialog: Dialog? = null
    // Built at construction from the host's resources; settings must be an SncConfigManager, or
    // this cast throws ClassCastException.
    val infoSource = DetailsFormatter(host.resources, settings as apiconfig.SncConfigManager)

    override fun accept(arguments: Bundle, listener: TaskHandler?): Boolean {
        this.arguments = arguments
        this.listener = listener
        callback = DetailsLoadCallback(this)
        host.applicationContext
        // The progress dialog is created on every accept but shown only when a type was resolved.
        dialog = dialogFactory.createCancelableProgressDialog(host, false, null,
                DialogCancelListener(this))
        val queryInterface = queryProvider.get()
        val type = determineType(arguments)
        if (type != null) {
            val query = ItemQueryDto()
            query.setShareUid(arguments.getString("share_uid"))
            query.setServer(arguments.getString("server"))
            // For folder browsing, the folder path and the item name are joined. For example, no
            // repository, path "/a" and name "x.mp3" give "/path=/a/x.mp3". A non-empty repository
            // puts a space, the configured suffix and the repository name in front.
            if ("BROWSE FOLDER" == type) {
                // The query path is built from the repository, the folder path and the item name
                val repositoryName = arguments.getString("repository")
                val repository = if (repositoryName != null && repositoryName.isNotEmpty())
                    (" " + settings.getRepositoryPathSuffix() + repositoryName) else ""
                val folderPath = arguments.getString("path") ?: ""
                val path = repository + "/path=" + (if (folderPath.endsWith("/")) folderPath else "$folderPath/") + arguments.getString("name")
                query.setPath(Path(path))
            } else {
                query.setPath(Path(arguments.getString("path")))
            }
            query.setTypeOfItem(type)
            // Only songs get a screen view. Songs, movies, pictures and documents get a category
            // event, and other types get neither.
            if ("SONG" == query.getTypeOfItem()) {
                analytics.sendScreen(R.string.screen_music_info)
            }
            var category: String? = null
            when (query.getTypeOfItem()) {
                "SONG" -> category = "Music"
                "MOVIE" -> category = "Video"
                "PICTURE" -> category = "Photo"
                "DOCUMENT" -> category = "Document"
            }
            log.d("m", "tagInfoOpened media type : %s", query.getTypeOfItem())

            if (category != null) {
                val eventProps = HashMap<String, String>()
                eventProps["Media Type"] = category
                analytics.sendEvent(R.string.event_info_menu_option_clicked, eventProps)
            }

            if(dialog != null) {
                dialog!!.show()
            }

            // The retriever reports to the callback created above, and that callback is what
            // cancelRequest cancels.
            queryInterface.getDetailedInformation(query, callback)
        }
        // Returns true even when no type was resolved and nothing was queried.
        return true
    }

    override fun getPriority(): Int {
        return 4
    }

    override fun getBundle(): Bundle? {
        return arguments
    }

    // ALL and RECENT carry no concrete type, so FileCache derives one from the mime type and the
    // extension. If that fails, a warning naming both is started (a null value shows as "null"),
    // and null is returned, so accept skips the query. Any other item_type, null included, is
    // returned as it is.
    private fun determineType(arguments: Bundle): String? {
        var type = arguments.getString("item_type")
        if ("ALL" == type || "RECENT" == type) {
            val mime = arguments.getString("mime_type")
            val extension = arguments.getString("extension")
            type = typeResolver.getTypeOfItem(mime, extension)
            if (type == null) {
                val warningTitle = f0_2.a("TITLE", R.string.warning,
                        "HEAD", R.string.warning_retrieval_fail_head)
                warningTitle.putString("BODY_FULL", "An item of " +
                        "\nmime:\t" + (mime ?: "null") +
                        "\nextension:\t" + (extension ?: "null") +
                        "\nhas not been recognized.")
                warningTitle.putBoolean("SEND_TO_LOCALYTICS", true)
                val i = Intent(host, WarningActivity::class.java)
                i.putExtras(warningTitle)
                host.startActivity(i)
            }
        }

        return type
    }

    // Needs a prior accept, because callback is lateinit and throws
    // UninitializedPropertyAccessException until it is set.
    fun cancelRequest() {
        callback.cancel()
    }

    companion object {
        const val ZERO = 0

        @JvmStatic
        fun showDetails(tagInfo: TagInfoDialog, result: ItemDetails) {
            result.accept(tagInfo.helper, tagInfo.infoSource)
            val dialog = AlbumDetailsDialogFragment.newInstance(tagInfo.infoSource.title!!, tagInfo.infoSource.getDetails())
            dialog.show(tagInfo.host.supportFragmentManager, "details_dialog_fragment")
            tagInfo.listener?.canExecute(tagInfo)
        }

        @JvmStatic
        fun handleError(tagInfo: TagInfoDialog, ex: Exception) {
            var warningTitle: Bundle
            if (ex is ModelException) {
                if (404.toString() == ex.code) {
                    warningTitle = f0_2.a("TITLE", R.string.error_dialog_title,
                            "HEAD", R.string.error_file_not_found)
                    warningTitle.putInt("BODY", R.string.error_file_not_found_details)
                    warningTitle.putBoolean("SEND_TO_LOCALYTICS", true)
                    val i = Intent(tagInfo.host, WarningActivity::class.java)
                    i.putExtras(warningTitle)
                    tagInfo.host.startActivity(i)
                    val listener = tagInfo.listener
                    listener?.containsTask(SimpleBundleTask(null))
                }
            } else {
                warningTitle = f0_2.a("TITLE", R.string.warning,
                        "HEAD", R.string.warning_retrieval_fail_head)
                warningTitle.putInt("BODY", R.string.warning_retrieval_fail_body)
                warningTitle.putBoolean("SEND_TO_LOCALYTICS", true)
                val i = Intent(tagInfo.host, WarningActivity::class.java)
                i.putExtras(warningTitle)
                tagInfo.host.startActivity(i)
            }
        }
    }
}
