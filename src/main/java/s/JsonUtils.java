/*
 * Renders Java values as JSON text. toJsonValue tests the runtime type in a fixed order and hands
 * maps and lists to the JSONObject and JSONArray helpers. Any other object becomes a quoted string
 * built by writeEscaped, which appends into the caller's buffer.
 */
package s;

import java.util.List;
import java.util.Map;

import com.draretro.fun.utility.json.JSONArray;
import com.draretro.fun.utility.json.JSONObject;

public class JsonUtils {
    /**
     * JSON text of a value: null, a quoted and escaped string, a number or boolean as is, a map or
     * list as an object or array. Anything else is written as its quoted toString text.
     */
    public static String toJsonValue(Object o) {
        if (o == null) {
            return "null";
        }
        // Checked before Map and List, so a type that is both writes its own form.
        if (o instanceof JsonSerializable) {
            return ((JsonSerializable) o).toJsonString();
        }
        if (o instanceof Map) {
            return JSONObject.toJsonString((Map) o);
        }
        if (o instanceof List) {
            return JSONArray.toJsonString((List) o);
        }
        if (o instanceof Number || o instanceof Boolean) {
            return o.toString();
        }
        StringBuffer sb = new StringBuffer("\"");
        writeEscaped(o.toString(), sb);
        return sb.append('"').toString();
    }

    public static void writeEscaped(String s, StringBuffer sb) {
        for (int i = 0; i < s.length(); i++) {
            char ch = s.charAt(i);
            if (ch == '"' || ch == '\\') {
                sb.append('\\').append(ch);
            } else if (ch < 0x20) {
                sb.append(String.format("\\u%04x", (int) ch));
            } else {
                sb.append(ch);
            }
        }
    }
}
