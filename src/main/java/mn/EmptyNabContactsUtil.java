/*
 * NabContactsUtil that reports zero contacts on every call.
 */
package mn;

import com.bridato.syncdrive.android.ui.nab.util.NabContactsUtil;

public final class EmptyNabContactsUtil implements NabContactsUtil {

    @Override
    public final int getContactCount() {
        return 0;
    }
}
