/*
 * Starts a search from the assistant when both the searchFromAssistant feature and the search
 * screen are enabled, building an intent that carries the Searching term and reporting whether
 * starting it succeeded.
 */
package app.assistant

import android.content.Context
import android.content.Intent
import apiconfig.FeatureChecker
import app.search.SearchState
import app.search4.GoogleAssistantSearchCommand
import javax.inject.Provider
import navigation.ActivityWireframe
import navigation.IntentFactory
import validation.Validator

class SearchAssistantAction(
    private val searchManager: ActivityWireframe,
    private val searchIntentFactory: IntentFactory,
    private val featureManagerProvider: Provider<FeatureChecker>
) : Validator<SearchState>() {

	override fun validate(host: Context, target: SearchState): Boolean {
		val searchState = target as SearchState.Searching
		return if (
			featureManagerProvider.get().isFeatureEnabled("searchFromAssistant")
			&& searchManager.isEnabled
		) {
			val intent = searchIntentFactory.newIntentWithSource(
				"Assistant",
				GoogleAssistantSearchCommand(searchState.term)
			)
			intent?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
			// A null intent makes the !! throw, and that or any startActivity failure is caught,
			// so validate returns false instead of crashing.
			runCatching {
				host.startActivity(intent!!)
			}.isSuccess
		} else {
			false
		}
	}

}
