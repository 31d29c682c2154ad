/*
 * Defers delivery of a synchronous contract result: run() reads the result's value at run time and
 * dispatches it to the registry under the stored request code.
 */
package androidx.activity;

import app.contract.ResultContract;

final class e_2 implements Runnable {
    final androidx.activity.result.ActivityResultRegistry r;
    final int p;
    final ResultContract.SynchronousResult q;

    e_2(androidx.activity.result.ActivityResultRegistry registry, int requestCode, ResultContract.SynchronousResult result) {
        this.r = registry;
        this.p = requestCode;
        this.q = result;
    }

    @Override
    public final void run() {
        this.r.dispatchResult(this.p, this.q.getValue());
    }
}
