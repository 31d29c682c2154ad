package textlayout

import ly.img.android.lannovo.backend.model.ImageSize

/**
 * The size of a text design layer; the height is set while the layer builds its lines.
 */
class TextSize(var width: Float, var height: Float) {

    constructor(size: ImageSize) : this(size.width.toFloat(), size.height.toFloat())
}
