/*
 * Builds the Intent that opens SelveTroActivity by passing the injected IntentFactory to
 * CommonUtils.newIntent. The app.auth5 contract is aliased as ActivityIntentProvider because both
 * interfaces are named IntentFactory.
 */
package selvetro

import android.content.Context
import android.content.Intent
import app.auth5.IntentFactory as ActivityIntentProvider
import clientsync.CommonUtils
import com.minonia.print.service.ux.selvetro.views.SelveTroActivity
import app.producers.IntentFactory
import javax.inject.Inject

class SelveTroIntentProvider @Inject constructor(private val intentFactory: IntentFactory): ActivityIntentProvider {
    override fun createIntent(context: Context): Intent {
        return CommonUtils.newIntent(intentFactory, context, SelveTroActivity::class.java)

    }
}
