/*
 * Orders Repository objects by a key: the device display name, or the name when that is empty. The
 * selected name sorts first, then the default name, then the rest in String.compareTo order.
 */
package app.features;

import android.text.TextUtils;

import com.minonia.mobilecomponents.android.ixvavio.model.dv.repositories.Repository;

import java.util.Comparator;

public final class RepositoryNameComparator implements Comparator {
    private String defaultName;
    private String selectedName;

    public RepositoryNameComparator(String defaultName, String selectedName) {
        // A null default is replaced so the field never holds null.
        if (defaultName == null) {
            defaultName = "";
        }
        this.defaultName = defaultName;
        this.selectedName = selectedName;
    }

    @Override
    public final int compare(Object lhs, Object rhs) {
        Repository r1 = (Repository) lhs;
        Repository r2 = (Repository) rhs;
        String displayName1 = r1.getDeviceDisplayName();
        String displayName2 = r2.getDeviceDisplayName();
        if (TextUtils.isEmpty(displayName1)) {
            displayName1 = r1.getName();
        }
        if (TextUtils.isEmpty(displayName2)) {
            displayName2 = r2.getName();
        }
        // Equal keys return 0 before the name checks. Example with selected "B" and default "A":
        // keys "A" and "B" give 1 (B first), "A" and "C" give -1, and "C" and "D" fall through to
        // compareTo.
        if (displayName1.equals(displayName2)) {
            return 0;
        }
        if (displayName1.equals(this.selectedName)) {
            return -1;
        }
        if (displayName2.equals(this.selectedName)) {
            return 1;
        }
        if (displayName1.equals(this.defaultName)) {
            return -1;
        }
        if (displayName2.equals(this.defaultName)) {
            return 1;
        }
        return displayName1.compareTo(displayName2);
    }
}
