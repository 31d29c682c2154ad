/*
 * State holding the selected sticker category index, starting at 0, with a setter that announces
 * each change.
 */
package ly.img.android.lannovo.ui.model.state;

import ly.img.android.lannovo.backend.model.state.manager.ImglyState;

public class UiStateSticker extends ImglyState {

    private int u;

    public UiStateSticker() {
        u = 0;
    }

    public final void y(int selectedCategory) {
        this.u = selectedCategory;
        // b is called only after the field is updated, so code reacting to the event and calling x
        // gets the new index.
        b("UiStateSticker.SELECTED_CATEGORY_CHANGED");
    }


    public final int x() {
        return u;
    }
}
