package collections;

import java.util.List;

/** Index lookups that return null instead of throwing when the index is out of range. */
public final class ListUtils {

    private ListUtils() {
    }

    public static Object getOrNull(int index, List<?> list) {
        return list != null && index >= 0 && index < list.size() ? list.get(index) : null;
    }

    public static Object getItem(List<?> list, int index) {
        return getOrNull(index, list);
    }
}
