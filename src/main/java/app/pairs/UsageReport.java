/*
 * Gson-mapped usage report for a date at a named granularity, holding one UsageEntry list for each
 * of calls, MMS, RCS and SMS. A setter replaces the whole list and keeps the caller's list object.
 * A getter creates and keeps an empty list when its field is null. For example, after
 * setCalls(null), getCalls() returns a new empty list, and later calls return that same list.
 */
package app.pairs;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class UsageReport {
    /**
     * The field names end in List, while the JSON keys and the accessors use the bare channel
     * name.
     */
    @SerializedName("calls")
    private List<UsageEntry> callsList;
    @SerializedName("date")
    private Date date;
    @SerializedName("granularity")
    private String granularity;
    @SerializedName("mms")
    private List<UsageEntry> mmsList;
    @SerializedName("rcs")
    private List<UsageEntry> rcsList;
    @SerializedName("sms")
    private List<UsageEntry> smsList;

    public final void setDate(Date date) {
        this.date = date;
    }

    public final void setCalls(List<UsageEntry> list) {
        this.callsList = list;
    }

    public final void setMms(List<UsageEntry> list) {
        this.mmsList = list;
    }

    public final void setRcs(List<UsageEntry> list) {
        this.rcsList = list;
    }

    public final void setSms(List<UsageEntry> list) {
        this.smsList = list;
    }

    public final Date getDate() {
        return this.date;
    }

    /**
     * Items a caller adds to the returned list are serialized with the report.
     */
    public final List<UsageEntry> getCalls() {
        if (this.callsList == null) {
            this.callsList = new ArrayList();
        }
        return this.callsList;
    }

    public final List<UsageEntry> getMms() {
        if (this.mmsList == null) {
            this.mmsList = new ArrayList();
        }
        return this.mmsList;
    }

    public final List<UsageEntry> getRcs() {
        if (this.rcsList == null) {
            this.rcsList = new ArrayList();
        }
        return this.rcsList;
    }

    public final List<UsageEntry> getSms() {
        if (this.smsList == null) {
            this.smsList = new ArrayList();
        }
        return this.smsList;
    }
}
