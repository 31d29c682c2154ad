/*
 * Keeps an enabled flag and a registration list; subclasses supply b(), and d() cancels every
 * Cancellable added through a and not yet removed by e.
 */
package androidx.activity;

import java.util.concurrent.CopyOnWriteArrayList;

public abstract class i_2 {
    private boolean a;
    private CopyOnWriteArrayList<Cancellable> b;

    public i_2(boolean enabled) {
        this.b = new CopyOnWriteArrayList<>();
        this.a = enabled;
    }

    public abstract void b();

    public final boolean c() {
        return this.a;
    }

    public final void f(boolean enabled) {
        this.a = enabled;
    }

    public final void d() {
        // Iteration uses a snapshot of the list, so a cancel() that removes its own entry does not
        // disturb the loop.
        for (Cancellable cancellable : this.b) {
            cancellable.cancel();
        }
    }

    final void a(Cancellable cancellable) {
        this.b.add(cancellable);
    }

    final void e(Cancellable cancellable) {
        this.b.remove(cancellable);
    }
}
