/*
 * Mutable holder for a media item's string id, a numeric story id and a creation time; its fields
 * are package-private, so subclasses in this package print them directly.
 */
package story.description;

public abstract class MediaDescriptionBase {

    public final void setStoryId(long j) {
        this.storyId = j;
    }

    public final long getStoryId() {
        return this.storyId;
    }

    public final void setMediaId(String str) {
        this.mediaId = str;
    }

    public final String getMediaId() {
        return this.mediaId;
    }

    public final void setCreationDate(long j) {
        this.creationDate = j;
    }

    public final long getCreationDate() {
        return this.creationDate;
    }

    String mediaId;
    long storyId;
    long creationDate;
}
