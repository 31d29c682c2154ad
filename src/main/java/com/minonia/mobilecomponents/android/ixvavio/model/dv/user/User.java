/*
 * Holds a user account record read from XML by the Simple framework. Every field is an optional
 * element, so a missing element leaves the field at its Java default of null, 0 or false. Because
 * strict is false, the reader skips any element this class does not declare. Values are exposed
 * through getters. Only the two auto trash cleaning fields can be changed afterwards, through
 * setters; the rest stay as they were read.
 */
package com.minonia.mobilecomponents.android.ixvavio.model.dv.user;

import com.minonia.mobilecomponents.android.ixvavio.model.dv.usage.UsageModel;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class User {

    @Element(required = false)
    private String accountName;
    @Element(required = false)
    private String accountStatus;
    @Element(required = false)
    private String autoTrashCleaningDate;
    /**
     * This field is primitive, so an absent element reads as false rather than null, and callers
     * cannot tell a missing value from a disabled one.
     */
    @Element(required = false)
    private boolean autoTrashCleaningEnabled;
    @Element(required = false)
    private String contactEmail;
    @Element(required = false)
    private String email;
    @Element(required = false)
    private String firstName;
    @Element(required = false)
    private String lastName;
    @Element(required = false)
    private String notificationMethod;
    @Element(required = false)
    private String phone;
    /**
     * This field is also primitive, so an absent element yields 0.
     */
    @Element(required = false)
    private int repositoryCount;
    @Element(required = false)
    private String serviceLevel;
    @Element(required = false)
    private String uid;
    @Element(required = false)
    private UsageModel usageModel;

    /**
     * Prints names, ids, status, service level, repository count, usage and trash settings, but
     * leaves out email, contactEmail and phone.
     */
    @Override
    public String toString() {
        return "User{"
                + "firstName='"
                + firstName + '\''
                + ", lastName='"
                + lastName + '\''
                + ", accountName='"
                + accountName + '\''
                + ", uid='"
                + uid + '\''
                + ", notificationMethod='"
                + notificationMethod + '\''
                + ", accountStatus='"
                + accountStatus + '\''
                + ", serviceLevel='"
                + serviceLevel + '\''
                + ", repositoryCount="
                + repositoryCount
                + ", usageModel="
                + usageModel
                + ", autoTrashCleaningEnabled="
                + autoTrashCleaningEnabled
                + ", autoTrashCleaningDate="
                + autoTrashCleaningDate
                + '}';
    }

    public String getAccountName() {
        return accountName;
    }

    public String getAccountStatus() {
        return accountStatus;
    }

    public String getAutoTrashCleaningDate() {
        return autoTrashCleaningDate;
    }

    public boolean getAutoTrashCleaningEnabled() {
        return autoTrashCleaningEnabled;
    }

    public String getContactEmail() {
        return contactEmail;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getNotificationMethod() {
        return notificationMethod;
    }

    public String getPhone() {
        return phone;
    }

    public int getRepositoryCount() {
        return repositoryCount;
    }

    public String getServiceLevel() {
        return serviceLevel;
    }

    public String getUid() {
        return uid;
    }

    /**
     * Returns the usageModel element; the getter name differs from the field name.
     */
    public UsageModel getUsage() {
        return usageModel;
    }

    /**
     * Stores the value exactly as given, with no parsing or format check.
     */
    public void setAutoTrashCleaningDate(String autoTrashCleaningDate) {
        this.autoTrashCleaningDate = autoTrashCleaningDate;
    }

    public void setAutoTrashCleaningEnabled(boolean autoTrashCleaningEnabled) {
        this.autoTrashCleaningEnabled = autoTrashCleaningEnabled;
    }
}
