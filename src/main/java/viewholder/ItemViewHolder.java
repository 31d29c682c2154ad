package viewholder;

/**
 * A view holder of one item of a description list. Visitors and binders receive it with the item
 * they show; the list's own holders (MediaViewHolder and the like) implement it.
 */
public interface ItemViewHolder {
}
