/*
 * Connects a sources view to a selected-sources store. Reads and saves of selections go straight
 * to the store on the caller's thread. Repository names are fetched on a background dispatcher,
 * then handed to the view on the main dispatcher.
 */
package com.minonia.android.features.sources.presenter

import android.util.SparseBooleanArray
import app.concurrency.DispatcherProvider
import app.config4.SelectedSourcesStore
import app.sources.ui.SourcesChangeListener
import com.minonia.android.util.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class SourcesPresenter(
	private var view: SourcesChangeListener,
    private val sourcesRepository: SelectedSourcesStore,
    private val contextPool: DispatcherProvider,
) : SourcesPresenter2, CoroutineScope {

    /**
     * Coroutines launched here run on the main dispatcher unless a call names another one.
     */
    override val coroutineContext = contextPool.getMainDispatcher()

	override fun getSources(key: String) : List<String> {
		return sourcesRepository.loadSelectedSources(key)
	}

	override fun saveSelection(array: SparseBooleanArray) {
		sourcesRepository.setSelectedItems(array)
	}

	override fun loadSourcesOptions(log: Logger) {
		launch {
			// The fetch runs on the default dispatcher, and await suspends without blocking main,
			// so onSourcesChanged is called on the main dispatcher.
			val selectedSourcesAsync = async(contextPool.getDefaultDispatcher()) {
				sourcesRepository.fetchRepositoryNames()
			}
			view.onSourcesChanged(selectedSourcesAsync.await())
		}
	}
}
