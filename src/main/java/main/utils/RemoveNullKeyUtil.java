package main.utils;

import java.util.Iterator;
import java.util.Map;

public class RemoveNullKeyUtil {

    /**
     * Removes, in place, the entries whose value is null or an empty text: an unset filter is not sent.
     */
    public static void removeNullEntry(Map<String, ?> map) {
        Iterator<? extends Map.Entry<String, ?>> iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            Object value = iterator.next().getValue();
            if (value == null || "".equals(value)) {
                iterator.remove();
            }
        }
    }
}
