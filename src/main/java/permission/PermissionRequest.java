/*
 * Parcelable value holding a request code, an optional title and message, and a list of permission
 * names, with a builder that collects permissions without duplicates. Equality and hashing ignore
 * permission order by sorting copies, so requests that list the same permissions in any order
 * compare equal. toBuilder and build round-trip a request, and writeToParcel and the Parcel
 * constructor must write and read fields in the same order.
 */
package permission;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;

public final class PermissionRequest implements Parcelable {

    /**
     * Mutable builder; title and message stay null unless set, and permissions keep the order in
     * which they were first added.
     */
    public static final class PermissionRequestBuilder {
        private ArrayList<String> permissions;
        private int requestCode;
        private String title;
        private String message;

        public PermissionRequestBuilder(int requestCode) {
            this.permissions = new ArrayList<String>();
            this.requestCode = requestCode;
        }

        public PermissionRequestBuilder addPermissions(String... permissions) {
            for (String permission : permissions) {
                // contains is a linear scan, so adding n permissions costs O(n²); duplicates
                // within and across calls are dropped, so adding "A","B","A" and then "B" leaves
                // [A, B].
                if (!this.permissions.contains(permission)) this.permissions.add(permission);
            }
            return this;
        }

        public PermissionRequest build() {
            // The array is a fresh snapshot, so later changes to the builder do not alter a built
            // request.
            return new PermissionRequest(requestCode, title, message,
                    permissions.toArray(new String[permissions.size()]));
        }

        public PermissionRequestBuilder setRequestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public PermissionRequestBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public PermissionRequestBuilder setTitle(String title) {
            this.title = title;
            return this;
        }
    }

    /**
     * The permission request code.
     */
    private int requestCode;

    /**
     * The permissions that will be requested.
     */
    private String[] permissions;

    private String title;

    private String message;

    public PermissionRequest(int requestCode, String title, String message,
            String... permissions) {
        this.requestCode = requestCode;
        this.title = title;
        this.message = message;
        // Unlike the builder, this constructor keeps duplicates and stores the varargs array
        // itself.
        this.permissions = permissions; 
    }

    /**
     * Reads fields in the same order writeToParcel writes them: the int code, title, message, then
     * the permission array.
     */
    public PermissionRequest(Parcel in) {
        this.requestCode = in.readInt();
        this.title = in.readString();
        this.message = in.readString();
        this.permissions = in.createStringArray();
    }
    
    /**
     * Constructs and returns a builder prefilled with the values of this request.
     */
    public PermissionRequestBuilder toBuilder() {
        PermissionRequestBuilder permissionRequestBuilder = new PermissionRequestBuilder(
                requestCode);
        // addPermissions drops duplicates, so a request built directly with repeated permissions
        // comes back from the builder without them.
        permissionRequestBuilder.addPermissions(this.permissions);
        permissionRequestBuilder.setTitle(this.title);
        permissionRequestBuilder.setMessage(this.message);
        return permissionRequestBuilder;
    }

    public boolean equals(Object other) {
        if (other != null && other instanceof PermissionRequest) {
            PermissionRequest otherPermissionRequest = (PermissionRequest) other;
            if (requestCode == otherPermissionRequest.requestCode
                    && (title != null ? title.equals(otherPermissionRequest.title)
                            : otherPermissionRequest.title == null)
                    && (message != null ? message.equals(otherPermissionRequest.message) : otherPermissionRequest.message == null)) {
                // Sorting copies leaves each request's stored order intact while making the
                // comparison order-insensitive; for example, [B, A] equals [A, B].
                String[] otherPermissions = Arrays.copyOf(otherPermissionRequest.permissions,
                        otherPermissionRequest.permissions.length);
                String[] permissions = Arrays.copyOf(this.permissions, this.permissions.length);
                Arrays.sort(otherPermissions);
                Arrays.sort(permissions);
                return Arrays.deepEquals(permissions, otherPermissions);
            }
        }
        return false;
    }

    public int hashCode() {
        ArrayList<Integer> hashCodes = new ArrayList<Integer>();
        hashCodes.add(requestCode);
        // A null title or message adds no entry, so equal requests, which must agree on nulls,
        // still build the same list.
        if (title != null)
            hashCodes.add(title.hashCode());
        if (message != null)
            hashCodes.add(message.hashCode());
        // Sorted the same way as in equals, so requests that compare equal always get the same
        // hash.
        String[] sortedPermissions = Arrays.copyOf(permissions, permissions.length);
        Arrays.sort(sortedPermissions);
        for (String permission : sortedPermissions) {
            hashCodes.add(permission.hashCode());
        }
        return Arrays.hashCode(hashCodes.toArray(new Integer[hashCodes.size()]));
    }

    public String[] getPermissions() {
        return permissions; 
    }

    @Override
    public int describeContents() { 
        return 0;
    }

    public int getRequestCode() {
        return requestCode;
    }


    public String getTitle() {
        return title;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here must match the Parcel constructor; changing one without the other
        // misreads every later field.
        dest.writeInt(requestCode);
        dest.writeString(title);
        dest.writeString(message);
        dest.writeStringArray(permissions);
        
    }

    public static final Parcelable.Creator<PermissionRequest> CREATOR = new Parcelable.Creator<PermissionRequest>() {
        public PermissionRequest createFromParcel(Parcel in) {
            return new PermissionRequest(in);
        }

        public PermissionRequest[] newArray(int size) {
            return new PermissionRequest[size];
        }
    };

    /**
     * Changes both equals and hashCode, since both include the code.
     */
    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public String getMessage() {
        return message;
    }
}
