package fennono.json;

import org.json.JSONObject;

/**
 * Reads string values from a {@link JSONObject} without throwing.
 */
public final class JsonUtils {

    /**
     * Returns the value mapped by {@code name} as a string, or null if it cannot be read.
     */
    public static String getStringOrNull(JSONObject json, String name) {
        String value;
        try {
            value = json.getString(name);
        } catch (Exception e) {
            // Catching every Exception covers a missing key and a null json, both returning null.
            value = null;
        }
        return value;
    }
}
