/*
 * Points a VideoSource at a fixed Surface and pulls the frame for a given time, so that frame is
 * rendered onto that surface.
 */
package ly.img.android.lannovo.backend.decoder.video

import android.view.Surface
import ly.img.android.lannovo.backend.decoder.VideoSource

@Suppress("MagicNumber")
class VideoFrameDecoder(val surface: Surface) {
  fun setFrame(time: Long, videoSource: VideoSource) {
    doExtract(surface, videoSource, time)
  }


  companion object {
    private fun doExtract(surface: Surface, source: VideoSource, time: Long) {
      source.setSurface(surface)
      source.pullNextFrame(time) {}
    }
  }

}
