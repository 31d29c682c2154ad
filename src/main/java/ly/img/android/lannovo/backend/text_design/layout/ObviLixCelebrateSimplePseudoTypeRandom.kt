package ly.img.android.lannovo.backend.text_design.layout

import ly.img.android.lannovo.backend.decoder.ImageSource

/**
 * Each call runs owner.getImages() again, and nothing is cached here.
 */
internal class ObviLixCelebrateSimplePseudoTypeRandom(private val owner: ObviLixCelebrateSimple) : () -> List<ImageSource> {
    override fun invoke(): List<ImageSource> = owner.getImages()

}
