/*
 * Declares the trash can operations. Each item call takes the TrashCanContract that receives its
 * result, and its item map may be null.
 */
package com.minonia.android.trash.ui.model

import java.util.HashMap
import app.trash.presenter.TrashCanContract

interface TrashCanModel {
	fun restoreItems(trashCanItemsMap: HashMap<String, List<String>>?, presentable: TrashCanContract)
	fun loadTrashCan(presentable: TrashCanContract)
	fun purgeItems(trashCanItemsMap: HashMap<String, List<String>>?, presentable: TrashCanContract)
	fun triggerUsageCall()
    fun requestUsageUpdate()
}
