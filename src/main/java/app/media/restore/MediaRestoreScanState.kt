/*
 * Holds the progress and per-category results of a media restore scan. Each field is a mutable
 * var, so the state is changed in place. Each list defaults to a new empty mutable list exposed as
 * a read-only List.
 */
package app.media.restore

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem

data class MediaRestoreScanState(
    var photosList: List<DescriptionItem> = mutableListOf(),
    var videosList: List<DescriptionItem> = mutableListOf(),
    var musicList: List<DescriptionItem> = mutableListOf(),
    var documentsList: List<DescriptionItem> = mutableListOf(),
    var total: Int = 0,
    var current: Int = 0
)
