package ly.img.android.lannovo.ui.activity

import ly.img.android.IMGLYProduct

/**
 * The photo editor's start activity: the editor activity run as the photo editor product.
 */
open class PhotoEditorActivity : EditorActivity() {

    override fun l(): IMGLYProduct? = IMGLYProduct.LANNOVO
}
