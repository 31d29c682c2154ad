package ly.img.android.lannovo.ui.viewholder;

import android.view.View;

import androidx.annotation.Keep;

/**
 * Shows a font entry of the large font list (imgly_list_item_font_big) with its name, like a font
 * entry of the small list.
 */
public class FontPreviewViewHolder extends FontViewHolder {

    @Keep
    public FontPreviewViewHolder(View itemView) {
        super(itemView);
    }
}
