package trashcan

import com.minonia.mobilecomponents.android.ixvavio.model.trash.TrashCanResponse

/**
 * Hears how a request for the trashed items goes: started, answered with the trash can (null when
 * the answer had no body), failed, and finished.
 */
interface TrashCanListener {

    fun onStart()

    fun onSuccess(response: TrashCanResponse?)

    fun onFailure()

    fun onFinish()
}
