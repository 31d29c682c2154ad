package app.torratec;

import com.torsavio.android.wsgModel.TorraTecUserType;

/**
 * One member of the family plan as the handler hands it to the app: the member's number, the
 * storage it uses, its display name and service level, its role and its enrolment status.
 */
public final class TorraTecMember {
    private final String mdn;
    private final String quotaUsed;
    private final String displayName;
    private final String serviceLevel;
    private final TorraTecUserType userType;
    private final String status;

    public TorraTecMember(String mdn, String quotaUsed, String displayName, String serviceLevel,
                          TorraTecUserType userType, String status) {
        this.mdn = mdn;
        this.quotaUsed = quotaUsed;
        this.displayName = displayName;
        this.serviceLevel = serviceLevel;
        this.userType = userType;
        this.status = status;
    }

    public String getMdn() {
        return mdn;
    }

    public String getQuotaUsed() {
        return quotaUsed;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getServiceLevel() {
        return serviceLevel;
    }

    public TorraTecUserType getUserType() {
        return userType;
    }

    public String getStatus() {
        return status;
    }
}
