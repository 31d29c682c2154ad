package com.minonia.mobilecomponents.android.ixvavio.model.dv.sync;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * The author of a synced item, as given in its "author" element; it is kept with the item when the
 * item is stored or handed on (items are serializable).
 */
@Root(name = "author", strict = false)
public class UserDetails implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    @Element(required = false)
    private String lcid;

    @Element(required = false)
    private String phone;

    @Element(required = false)
    private String email;

    @Element(required = false)
    private String firstName;

    @Element(required = false)
    private String lastName;

    public UserDetails() {
    }

    public String getLcid() {
        return lcid;
    }

    public void setLcid(final String lcid) {
        this.lcid = lcid;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(final String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(final String email) {
        this.email = email;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(final String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(final String lastName) {
        this.lastName = lastName;
    }
}
