/*
 * Runs the host-side logout steps for any Context: stopping the music service by intent, finishing
 * the host and showing a toast. The host type is checked once at construction, so steps that need
 * an Activity are skipped for other contexts.
 */
package app.logout

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.Toast
import app.toast.ToastHelper
import com.bridato.syncdrive.android.ui.gui.activities.BaseMainActivity
import com.minonia.android.features.music.MusicService
import com.minonia.android.util.Logger
import com.minonia.pcloud.android.syncdrive.R

/**
 * [LogoutCallback] implementation for a [Context] host.
 */
class LogoutCallbackImpl(
    private val context: Context,
    private val log: Logger
) : LogoutCallback {

    private val isActivityHost: Boolean = context is Activity
    private val isMainActivityHost: Boolean = context is BaseMainActivity

    override fun stopMusicService() {
        val it = Intent("com.bridato.syncdrive.android.ui.musicplayer.action.STOP")
            .setClass(context, MusicService::class.java)
        try {
            // On newer Android versions startService can throw when the app is in the background,
            // so the failure is only logged and logout goes on.
            context.startService(it)
        } catch (e: Exception) {
            log.e("LogOutCallBackImpl", "Exception while starting the service:", e)
        }
    }

    override fun closeHost() {
        if (isActivityHost) {
            (context as Activity).finish()
        }
        // A BaseMainActivity is also an Activity, so it is finished first and then also gets
        // finishAllActivities2.
        if (isMainActivityHost) {
            (context as BaseMainActivity).finishAllActivities2()
        }
    }

    override fun showAutoSyncToast(toastFactory: ToastHelper) {
        if (isActivityHost) {
            toastFactory.makeToastFromResource(R.string.autosync_recurring_disabled, Toast.LENGTH_SHORT).show()
        }
    }

    override fun isActivity(): Boolean = isActivityHost
}
