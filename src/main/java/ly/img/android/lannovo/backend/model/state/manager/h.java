package ly.img.android.lannovo.backend.model.state.manager;

import ly.img.android.IMGLYProduct;

/**
 * The settings list an app fills before it starts the editor, for one product.
 */
public class h extends StateManager {

    public h(IMGLYProduct product) {
        super(product);
    }
}
