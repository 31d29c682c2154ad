/*
 * Parcelable contract for adapter items: each names its view holder class and offers an int lookup
 * by string id, a boolean setter and a method taking a View.
 */
package ly.img.android.lannovo.ui.adapter;

import android.os.Parcelable;
import android.view.View;

public interface a_2 extends Parcelable {

    Class<? extends BaseItem.ItemViewHolder> O0();

    int o(String id);

    void f(boolean isEnabled);

    boolean e();

    boolean p0();

    void x0(View view);
}
