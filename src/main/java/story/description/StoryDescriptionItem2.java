/*
 * Media entry with no state of its own; its toString labels it StoryDescriptionItem and prints the
 * media id, story id and creation date.
 */
package story.description;

public final class StoryDescriptionItem2 extends MediaDescriptionBase {

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("StoryDescriptionItem[mediaId:");
        sb.append(mediaId);
        sb.append(",storyId:");
        sb.append(storyId);
        sb.append(",creationDate:");
        sb.append(creationDate);
        sb.append("]");
        return sb.toString();
    }
}
