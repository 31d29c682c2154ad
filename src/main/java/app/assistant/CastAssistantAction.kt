/*
 * Launches the app from an assistant request with extras asking it to open a route and start
 * casting, but only while the castFromAssistant feature is enabled; validate returns true once the
 * activity has been started and false when the feature is off.
 */
package app.assistant

import android.content.Context
import android.content.Intent
import android.os.Bundle
import apiconfig.FeatureChecker
import app.search.SearchState
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher
import com.bridato.syncdrive.android.ui.util.AndroidClassesProvider
import javax.inject.Provider
import validation.Validator

class CastAssistantAction(
    private val activityLauncher: ActivityLauncher,
    private val androidClassesProvider: AndroidClassesProvider,
    private val featureManagerProvider: Provider<FeatureChecker>
) : Validator<SearchState>() {

	override fun validate(host: Context, target: SearchState): Boolean {
		// The cast accepts only SearchState.Idle; any other state throws ClassCastException.
		val searchState = target as SearchState.Idle
		return if (featureManagerProvider.get().isFeatureEnabled("castFromAssistant")) {
			val intent = activityLauncher.createIntentForAppLaunch(host)
			val extras = Bundle()
			extras.putString("extraRoute", "photos?page={page}&key={key}")
			extras.putBoolean("auto_cast", true)
			extras.putBoolean("casting_from_assistant", true)
			intent.putExtras(extras)
			// Assigning flags replaces any flags set by createIntentForAppLaunch, and NEW_TASK
			// lets a non-Activity host start it.
			intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
			host.startActivity(intent)
			true
		} else {
			false
		}
	}

}
