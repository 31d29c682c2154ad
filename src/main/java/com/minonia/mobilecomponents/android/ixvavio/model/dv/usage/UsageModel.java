/*
 * Holds storage figures parsed from XML: allowed space, space used and personal usage, with
 * getters named all space and used space for the first two.
 */
package com.minonia.mobilecomponents.android.ixvavio.model.dv.usage;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class UsageModel {

    @Element(required = false)
    private long allowed = 0L;

    @Element(required = false)
    private long total = 0L;

    /**
     * -1 marks personal usage as not reported; allowed and total default to zero.
     */
    @Element(required = false)
    private long personalUsage = -1;

    public UsageModel() {
        super();
    }

    /**
     * Arguments map in order: all to allowed, used to total.
     */
    public UsageModel(long all, long used, long personalUsage) {
        super();
        this.allowed = all;
        this.total = used;
        this.personalUsage = personalUsage;
    }

    public long getAllSpace() {
        return allowed;
    }

    public long getPersonalUsage() {
        return personalUsage;
    }

    public long getUsedSpace() {
        return total;
    }

    public void setAllSpace(long allSpace) {
        this.allowed = allSpace;
    }

    public void setPersonalUsage(long personalUsage) {
        this.personalUsage = personalUsage;
    }

    public void setUsedSpace(long usedSpace) {
        this.total = usedSpace;
    }
}
