// Stand-in (stubs/): the editor SDK's licence source. The SDK's licence core (licence file, verifier, tracking
// server) is not in the tree and cannot be had, so this source never grants a licence; see the README.
package ly.img.android;

import android.graphics.Bitmap;
import android.graphics.RectF;

public final class f_2 {

    private f_2() {
    }

    /** Whether a licence for the product is present: never, here. */
    public static boolean e(i_2 licenseType) {
        return false;
    }

    /** The licence source's mark on an exported region; without a licence core nothing is drawn. */
    public static void b(Bitmap bitmap, RectF rect) {
    }
}
