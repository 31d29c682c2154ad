package app.cloud.items;

/**
 * The folder item that a cloud item stands for, when the item wraps one of another source (the
 * private folder and client sync items may carry it; description items have none).
 */
public interface FolderItemDelegate {
}
