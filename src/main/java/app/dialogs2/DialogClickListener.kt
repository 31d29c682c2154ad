/*
 * Click handler that, whatever button id it gets, passes its stored story, activity, name and task
 * handler to the owner's playStory.
 */
package app.dialogs2

import android.app.Activity
import android.content.DialogInterface
import app.download.task.TaskHandler
import mt.MediaStory

class DialogClickListener(val owner: StoryPlaybackController, val item: MediaStory?, val activity: Activity?,
                          val name: String?, val fileActionListener: TaskHandler) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, id: Int) {
        owner.playStory(item, activity, name, fileActionListener)
    }
}
