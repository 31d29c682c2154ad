/*
 * Declares a list-loading contract in which most members take a query and a raw ListCallback and
 * return nothing, so results reach callers only through the callback. Because the callback is
 * untyped, this interface does not fix the container type each member reports. The remaining
 * members take no arguments, apart from getCount, which answers directly.
 */
package endpoint;

import app.callback7.ListCallback;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;

/**
 * A source of description-item lists: each list query takes a ListQueryDto and answers through
 * a ListCallback. playNow and loadRange serve the play-now queue; getCount gives the item count,
 * or -1 when it is not known; onDestroy releases the source.
 */
public interface DataEndPoint {
    void B(ListQueryDto query, ListCallback callback);

    void C(ListQueryDto query, ListCallback callback);

    void D(ListQueryDto query, ListCallback callback);

    void E(ListQueryDto query, ListCallback callback);

    void F(ListQueryDto query, ListCallback callback);

    void H(ListQueryDto query, ListCallback callback);

    void I(ListQueryDto query, ListCallback callback);

    void J();

    void K(ListQueryDto query, ListCallback callback);

    void L(ListQueryDto query, ListCallback callback);

    void M(ListQueryDto query, ListCallback callback);

    void N(ListQueryDto query, ListCallback callback);

    void O(ListQueryDto query, ListCallback callback);

    void P(ListQueryDto query, ListCallback callback);

    void Q(ListQueryDto query, ListCallback callback);

    void R(ListQueryDto query, ListCallback callback);

    void S();

    void a(ListQueryDto query, ListCallback callback);

    void b(ListQueryDto query, ListCallback callback);

    void d(ListQueryDto query, ListCallback callback);

    void g();

    void h(ListQueryDto query, ListCallback callback);

    void i(ListQueryDto query, ListCallback callback);

    void j(ListQueryDto query, ListCallback callback);

    void k(ListQueryDto query, ListCallback callback);

    void m(ListQueryDto query, ListCallback callback);

    void playNow(ListQueryDto query, ListCallback callback);

    void o(ListQueryDto query, ListCallback callback);

    void p(ListQueryDto query, ListCallback callback);

    void r(ListQueryDto query, ListCallback callback);

    void v(ListQueryDto query, ListCallback callback);

    void w(ListQueryDto query, ListCallback callback);

    void x(ListQueryDto query, ListCallback callback);

    void y(ListQueryDto query, ListCallback callback);

    /**
     * Unlike the listing members, this returns its value at once, so callers must check for -1
     * before using it as a size or loop bound.
     */
    int getCount();

    /**
     * The callback here is raw, like the others, so its result type depends on the implementation.
     */
    void loadRange(ListQueryDto query, ListCallback iRemoteCallback);

    void onDestroy();
}
