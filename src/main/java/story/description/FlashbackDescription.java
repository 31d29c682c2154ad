/*
 * Flashback variant of BaseDescription that adds no state of its own; its toString writes the
 * inherited id, title and dates as bracketed key:value pairs.
 */
package story.description;

public final class FlashbackDescription extends BaseDescription {

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("FlashbackDescription[id:");
        sb.append(id);
        sb.append(",title:");
        sb.append(title);
        sb.append(",startDate:");
        sb.append(startDate);
        sb.append(",endDate:");
        sb.append(endDate);
        sb.append(",year:");
        sb.append(0);
        sb.append("]");
        return sb.toString();
    }
}
