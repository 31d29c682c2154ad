/*
 * Declares what a screenshots-album caller asks of its presenter: adapter arguments, a scan start
 * and a refresh.
 */
package lornetro

import android.os.Bundle
import screenshots.LorneTroPresenter as ScreenshotsAlbumPresentable

interface LorneTroContract {

    fun getAdapterArguments(): Bundle

    fun startScan(lorneTroPresentable: ScreenshotsAlbumPresentable)

    fun refresh(lorneTroPresentable: ScreenshotsAlbumPresentable)

}
