/*
 * Gson-mapped counters for calls, MMS, RCS and SMS, plus a total. Each counter is a primitive int,
 * so a missing key reads as 0. The total has its own field and setter; nothing here computes it
 * from the four counters or checks that they add up.
 */
package app.pairs;

import com.google.gson.annotations.SerializedName;

public final class MessageCounts {
    @SerializedName("call")
    private int call;
    @SerializedName("mms")
    private int mms;
    @SerializedName("rcs")
    private int rcs;
    @SerializedName("sms")
    private int sms;
    @SerializedName("total")
    private int total;

    public final int getCall() {
        return this.call;
    }

    public final int getMms() {
        return this.mms;
    }

    public final int getRcs() {
        return this.rcs;
    }

    public final int getSms() {
        return this.sms;
    }

    public final int getTotal() {
        return this.total;
    }

    public final void setCall(int i) {
        this.call = i;
    }

    public final void setMms(int i) {
        this.mms = i;
    }

    public final void setRcs(int i) {
        this.rcs = i;
    }

    public final void setSms(int i) {
        this.sms = i;
    }

    public final void setTotal(int i) {
        this.total = i;
    }
}
