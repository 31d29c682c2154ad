/*
 * Runnable that shows a toast, using the fragment's toast factory, saying the files were either
 * permanently deleted or restored, depending on the permanent flag.
 */
package trash.ui

import com.minonia.android.trash.ui.view.TrashCanFragment
import com.minonia.pcloud.android.syncdrive.R

class TrashResultNotifier(
    val permanent: Boolean,
    val fragment: TrashCanFragment
) : Runnable {
    override fun run() {
        if (permanent) {
            fragment.toastFactory.makeToastFromResource(R.string.file_action_permanently_deleted, 0)
                .show()
        } else {
            fragment.toastFactory.makeToastFromResource(R.string.file_action_restored, 0).show()
        }
    }
}
