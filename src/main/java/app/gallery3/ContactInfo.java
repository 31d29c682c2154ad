package app.gallery3;

/**
 * An address read from a contact or from the device owner's profile, sent to the print page to
 * fill its address form.
 */
public class ContactInfo {
    public final String email;
    public final String street;
    public final String city;
    public final String region;
    public final String postalCode;
    public final String phone;
    public final String firstName;
    public final String lastName;

    public ContactInfo(String email, String street, String city, String region, String postalCode, String phone,
            String firstName, String lastName) {
        this.email = email;
        this.street = street;
        this.city = city;
        this.region = region;
        this.postalCode = postalCode;
        this.phone = phone;
        this.firstName = firstName;
        this.lastName = lastName;
    }
}
