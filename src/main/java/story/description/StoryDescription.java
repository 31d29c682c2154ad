/*
 * Story variant of BaseDescription with no extra state; its toString prints the id, title, start
 * date and end date as key:value pairs.
 */
package story.description;

public final class StoryDescription extends BaseDescription {

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("StoryDescription[id:");
        sb.append(id);
        sb.append(",title:");
        sb.append(title);
        sb.append(",startDate:");
        sb.append(startDate);
        sb.append(",endDate:");
        sb.append(endDate);
        sb.append("]");
        return sb.toString();
    }
}
