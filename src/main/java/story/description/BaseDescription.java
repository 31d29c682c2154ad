/*
 * Mutable holder for an id, a title and start and end timestamps, shared by the story and
 * flashback descriptions; its fields are package-private, so subclasses in this package read them
 * directly in toString.
 */
package story.description;

public abstract class BaseDescription {

    public final void setId(long j) {
        this.id = j;
    }

    public final long getId() {
        return this.id;
    }

    public final void setTitle(String str) {
        this.title = str;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setStartDate(long j) {
        this.startDate = j;
    }

    public final long getStartDate() {
        return this.startDate;
    }

    public final void setEndDate(long j) {
        this.endDate = j;
    }

    public final long getEndDate() {
        return this.endDate;
    }

    long id;
    long startDate;
    long endDate;
    String title;
}
