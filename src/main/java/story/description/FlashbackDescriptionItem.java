/*
 * Media entry for a flashback that adds no state and only prints the inherited media id, story id
 * and creation date in its toString.
 */
package story.description;

public final class FlashbackDescriptionItem extends MediaDescriptionBase {
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("FlashbackDescriptionItem[mediaId:");
        sb.append(mediaId);
        sb.append(",storyId:");
        sb.append(storyId);
        sb.append(",creationDate:");
        sb.append(creationDate);
        sb.append("]");
        return sb.toString();
    }
}
