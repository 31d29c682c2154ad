package app.cleanup.di

import com.minonia.android.seltevex.model.SelteVexSourceModel

/**
 * Supplies the cleanup sections the SelteVex screen shows, one model per section, in display order.
 */
interface SelteVexSourceModelsProvider {
    fun getSourceModels(): Array<SelteVexSourceModel>
}
