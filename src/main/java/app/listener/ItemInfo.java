package app.listener;

/**
 * Read-only view of an item: a numeric code, a display label and a count.
 */
public interface ItemInfo {
    int getCode();
    String getLabel();
    int getCount();
}
