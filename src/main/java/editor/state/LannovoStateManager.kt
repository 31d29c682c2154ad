package editor.state

import ly.img.android.IMGLYProduct
import ly.img.android.lannovo.backend.model.state.manager.h

/**
 * All behaviour comes from h; this class only supplies IMGLYProduct.LANNOVO.
 */
class LannovoStateManager : h(IMGLYProduct.LANNOVO)
