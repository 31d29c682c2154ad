/*
 * Request body holding a list of member enrollments, annotated for both Gson and Simple XML.
 */
package app.torratec.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Root;

@Root(name = "TorraTecMemberUpdateBody")
public final class TorraTecMemberUpdateBody {
    @SerializedName("members")
    private List<MemberEnrollment> members = new ArrayList<>();

    /**
     * Returns the live list, so callers fill the body by adding MemberEnrollment entries to it.
     */
    public final List<MemberEnrollment> getMembers() {
        return this.members;
    }
}
