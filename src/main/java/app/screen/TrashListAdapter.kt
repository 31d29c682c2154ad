/*
 * Binds a list of trashed FileNode entries into RecyclerView rows. Each row shows the name, the
 * size, a days-left or relative deletion date, and either a thumbnail or a coloured file-type
 * tile. setNodes and setDeletionDateFilter only store state and never notify, so a refresh has to
 * follow them; setSelectionMode rebinds every row itself. onCreateViewHolder inflates rows into
 * TrashViewHolder, and onBindViewHolder reads the shared selection, date-filter and date-mode
 * state on every bind. Media thumbnails go through ThumbnailLoader at the configured recipe size,
 * after a placeholder is set outside selection mode.
 */
package app.screen

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import apiconfig.FeatureChecker
import apiconfig.SncConfigManager
import app.image.ImageLoader
import com.google.auto.factory.AutoFactory
import com.google.auto.factory.Provided
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailLoader
import com.bridato.syncdrive.android.model.util.DataConverter
import com.bridato.syncdrive.android.ui.application.BaseApplication
import com.bridato.syncdrive.android.ui.util.FileFormatHelper
import com.minonia.mobilecomponents.android.ixvavio.repo.FileNode
import com.minonia.pcloud.android.syncdrive.R
import com.minonia.salt.Thumbnail
import com.minonia.syncdrive.android.image.util.FileContentMapper
import accessibility.AccessibilityAnnouncer
import javax.inject.Provider
import remote.description.FileCache
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.TimeZone
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId
import org.threeten.bp.temporal.ChronoUnit

@AutoFactory(allowSubclasses = true)
class TrashListAdapter(
	@param:Provided private val context: Context,
	@param:Provided private val settingsHolder: ImageLoader,
	@param:Provided private val configProvider: SncConfigManager,
	@param:Provided private val featureManagerProvider: Provider<FeatureChecker>,
	@param:Provided private val mimeTypeChecker: FileCache,
	@Provided contentMapper: FileContentMapper,
	@param:Provided private val colorResolver: FileFormatHelper,
	@param:Provided private val sizeFormatter: DataConverter,
	@param:Provided private val selectionHelper: AccessibilityAnnouncer,
	private val inflater: LayoutInflater,
	@param:Provided private val thumbnailLoader: ThumbnailLoader,
) : RecyclerView.Adapter<RecyclerView.ViewHolder?>() {

	/**
	 * Backing list, replaced as a whole by setNodes and read by position in onBindViewHolder, so
	 * it must match the count the RecyclerView last saw.
	 */
	private var nodes: List<FileNode> = listOf()
	/**
	 * When true, rows show the selection marker and setPlaceholder does nothing; it changes only
	 * through setSelectionMode.
	 */
	private var selectionMode: Boolean = false
	/**
	 * Lower bound for displayed deletion dates: a node date earlier than this is replaced by it
	 * before formatting, and null turns the clamping off.
	 */
	private var deletionDateFilter: Date? = null
	/**
	 * Forces the days-left text even when auto trash cleaning is disabled.
	 */
	private var absoluteDateMode: Boolean = false

	/**
	 * The holder is cast to TrashViewHolder, so every holder must come from onCreateViewHolder.
	 */
	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		val node = nodes[position]
		val trashHolder = holder as TrashViewHolder
		val view = trashHolder.itemView
		trashHolder.nameView.text = node.getName()
		// Both branches set the marker visibility and accessibility delegate explicitly, because a
		// recycled row still carries the previous row's state.
		if (this.selectionMode) {
			trashHolder.selectionView.visibility = View.VISIBLE
			trashHolder.selectionView.isSelected = node.isSelected()
			selectionHelper.installCheckableDelegate(view, node.isSelected())
		} else {
			trashHolder.selectionView.visibility = View.GONE
			view.isLongClickable = true
			selectionHelper.installClickActionDelegate(view)
		}
		var deletionDate = node.getDeletionDateObject()
		// Example: a node deleted on day 3 with a filter of day 5 is shown as day 5, while a node
		// from day 8 keeps day 8.
		if (this.deletionDateFilter != null && deletionDate != null && deletionDate.before(
				deletionDateFilter
			)
		) {
			deletionDate = this.deletionDateFilter
		}
		if (deletionDate != null) {
			// Days-left mode counts calendar days from today to the deletion date plus the
			// configured retention days. Otherwise DateUtils produces a relative span such as "2
			// days ago".
			trashHolder.dateView.text =
				if (featureManagerProvider.get()
						.isAutoTrashCleaningEnabled || this.absoluteDateMode
				) {
					var daysLeft: Long
					// java.time needs API 26, so older devices format the date as a UTC ISO string
					// and reparse it with ThreeTenBP. Both branches convert to the device zone
					// before adding the retention days.
					if (this.configProvider.sdkInt < Build.VERSION_CODES.O) {
						val format: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")
						format.timeZone = TimeZone.getTimeZone("UTC")
						daysLeft = ChronoUnit.DAYS.between(
							LocalDate.now(),
							Instant.parse(format.format(deletionDate))
								.atZone(ZoneId.systemDefault()).toLocalDate()
								.plusDays(this.configProvider.getTrashDaysUntilDeletion().toLong())
						)
					} else {
						daysLeft = java.time.temporal.ChronoUnit.DAYS.between(
							java.time.LocalDate.now(),
							deletionDate.toInstant().atZone(java.time.ZoneId.systemDefault())
								.toLocalDate()
								.plusDays(this.configProvider.getTrashDaysUntilDeletion().toLong())
						)
					}
					// Example: a node deleted two days ago with 30 retention days gives 28 and
					// uses the plural string; 0 or any negative value shows the "today" text.
					if (daysLeft > 0) context.resources.getQuantityString(
						R.plurals.trash_days_left, daysLeft.toInt(), daysLeft
					) else context.getString(R.string.trash_today)
				} else DateUtils.getRelativeTimeSpanString(
					deletionDate.time,
					System.currentTimeMillis(),
					DateUtils.SECOND_IN_MILLIS,
					DateUtils.FORMAT_ABBREV_MONTH
				)
		} else {
			// Used when the node has no parsed date object; its raw deletion-date text is shown as
			// is.
			trashHolder.dateView.text = node.getDeletionDate()
		}
		val size = sizeFormatter.formatByteSize(node.getSize())
		// The value and unit from formatByteSize are joined with a single space, and the unit is
		// abbreviated through the app's resources.
		trashHolder.sizeView.text = size.getValue().toString() + " " + size.getUnit()
			.getAbbrv(context.resources)
		// A node without a checksum always shows the generic all-files drawable, whatever its
		// extension.
		if (node.getChecksum() == null) {
			trashHolder.itemImage.visibility = View.VISIBLE
			trashHolder.videoOverlay.visibility = View.GONE
			trashHolder.documentLayout.visibility = View.GONE
			trashHolder.itemImage.setImageDrawable(
				context.getDrawable(
					R.drawable.layerlist_nav_all_files
				)
			)
		} else if (node.getExtension() != null && node.getContentToken() != null) {
			// Image, then video, then audio is checked, and the first match wins. Each of these
			// gets a placeholder and an asynchronous thumbnail request for the node's content
			// token.
			if (mimeTypeChecker.isImage(node.getExtension())) {
				trashHolder.itemImage.visibility = View.VISIBLE
				trashHolder.videoOverlay.visibility = View.GONE
				trashHolder.documentLayout.visibility = View.GONE
				val item = DescriptionItem()
				item.contentToken = node.getContentToken()
				setPlaceholder(R.drawable.asset_placeholder_photo, trashHolder.itemImage)
				loadThumbnail(item, R.drawable.asset_placeholder_photo, trashHolder)
			} else if (mimeTypeChecker.isVideo(node.getExtension())) {
				trashHolder.itemImage.visibility = View.VISIBLE
				trashHolder.videoOverlay.visibility = View.VISIBLE
				// Only video rows whose client attributes contain the Real-Network-SAID key switch
				// the overlay image to the story icon.
				if (node.getClientAttribute() != null && node.getClientAttribute()
						.containsKey("Real-Network-SAID")
				) {
					trashHolder.videoOverlay.setImageResource(R.drawable.asset_thumbnail_story)
				}
				trashHolder.documentLayout.visibility = View.GONE
				val item = DescriptionItem()
				item.contentToken = node.getContentToken()
				setPlaceholder(R.drawable.asset_placeholder_video, trashHolder.itemImage)
				loadThumbnail(item, R.drawable.asset_placeholder_video, trashHolder)
			} else if (mimeTypeChecker.isAudio(node.getExtension())) {
				trashHolder.itemImage.visibility = View.VISIBLE
				trashHolder.videoOverlay.visibility = View.GONE
				trashHolder.documentLayout.visibility = View.GONE
				val item = DescriptionItem()
				item.contentToken = node.getContentToken()
				setPlaceholder(R.drawable.asset_filetype_song, trashHolder.itemImage)
				loadThumbnail(item, R.drawable.asset_filetype_song, trashHolder)
			} else {
				// Any other extension gets a tile whose colour and icon are chosen from the
				// extension, with the default filetype icon as the fallback argument.
				trashHolder.itemImage.visibility = View.GONE
				trashHolder.videoOverlay.visibility = View.GONE
				trashHolder.documentLayout.visibility = View.VISIBLE
				trashHolder.documentLayout.setBackgroundColor(
					context.resources.getColor(
						this.colorResolver.getFileFormatIcon(
							node.getExtension()
						), context.theme
					)
				)
				trashHolder.documentIcon.setImageResource(
					BaseApplication.getFileTypeIcon(
						node.getExtension(), R.drawable.asset_filetype_default
					)
				)
			}
		} else {
			// Reached when the checksum exists but the extension or content token is null; it
			// shows the default colour and icon.
			trashHolder.itemImage.visibility = View.GONE
			trashHolder.videoOverlay.visibility = View.GONE
			trashHolder.documentLayout.visibility = View.VISIBLE
			trashHolder.documentLayout.setBackgroundColor(
				this.context.resources.getColor(
					R.color.default_format, context.theme
				)
			)
			trashHolder.documentIcon.setImageResource(R.drawable.asset_filetype_default)
		}
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		// attachToRoot is false because RecyclerView attaches row views itself.
		val view: View = inflater.inflate(R.layout.trash_list_item, parent, false)
		return TrashViewHolder(view)
	}

	/**
	 * Builds a Thumbnail from the configured recipe height and width, in that argument order, and
	 * asks the loader to fill the row's itemImage, passing the placeholder id along.
	 */
	fun loadThumbnail(item: DescriptionItem, placeholderResId: Int, holder: TrashViewHolder) {
		thumbnailLoader.loadWithCallbackAndView(
			item, placeholderResId, holder.itemImage, Thumbnail(
				this.configProvider.getRecipeHeight(),
				this.configProvider.getRecipeWidth()
			)
		)
	}

	fun setPlaceholder(placeholderResId: Int, imageView: ImageView) {
		// In selection mode the image already in the view is left in place rather than reset to
		// the placeholder during the rebind that setSelectionMode triggers.
		if (!this.selectionMode) {
			imageView.setImageResource(placeholderResId)
		}
	}

	/**
	 * Rebinds every row because the mode changes the marker, the accessibility delegate and the
	 * placeholder behaviour of all of them.
	 */
	@SuppressLint("NotifyDataSetChanged")
	fun setSelectionMode(throwBack: Boolean) {
		this.selectionMode = throwBack
		this.notifyDataSetChanged()
	}

	fun getNodes(): List<FileNode> {
		return nodes
	}

	/**
	 * Does not notify the adapter, so callers must trigger a refresh after replacing the list.
	 */
	fun setNodes(nodes: List<FileNode>) {
		this.nodes = nodes
	}

	override fun getItemCount(): Int {
		return nodes.size
	}

	/**
	 * Each position is its own view type, so a recycled holder is only reused for the same
	 * position.
	 */
	override fun getItemViewType(position: Int): Int = position

	/**
	 * Ids equal positions and therefore stay meaningful only while the list is unchanged.
	 */
	override fun getItemId(position: Int): Long = position.toLong()

	/**
	 * Returns a new list of the nodes whose selected flag is set, in list order; it is empty when
	 * none are selected.
	 */
	fun getSelectedNodes(): List<FileNode> {
		val selectedNodes = ArrayList<FileNode>()
		for (node in nodes) {
			if (node.isSelected()) {
				selectedNodes.add(node)
			}
		}
		return selectedNodes
	}

	/**
	 * Stores both values without notifying; they take effect from the next bind.
	 */
	fun setDeletionDateFilter(deletionDateFilter: Date?, absoluteDeletionDate: Boolean) {
		this.deletionDateFilter = deletionDateFilter
		this.absoluteDateMode = absoluteDeletionDate
	}
}
