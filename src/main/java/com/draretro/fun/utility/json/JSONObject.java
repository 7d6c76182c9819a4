/*
 * A map that serializes itself as a JSON object: toJsonString iterates the entry set, turns each
 * key into text with String.valueOf, writes it quoted and escaped through JsonUtils.writeEscaped,
 * then a colon and JsonUtils.toJsonValue of the value. Pairs are comma-separated inside braces,
 * and their order is the map's iteration order, which for a HashMap is not fixed. toString returns
 * the same JSON.
 */
package com.draretro.fun.utility.json;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import s.JsonSerializable;
import s.JsonUtils;

public class JSONObject extends HashMap implements Map, JsonSerializable {
    /**
     * Writes into sb in place; toJsonString ignores the returned string and keeps using the shared
     * buffer.
     */
    private static String appendEntry(String key, Object o, StringBuffer sb) {
        sb.append('"');

        // From toJsonString the key is never null here, because String.valueOf already turned a
        // null key into the text null.
        if (key == null) {
            sb.append("null");
        } else {
            JsonUtils.writeEscaped(key, sb);
        }

        sb.append('"');

        sb.append(':');

        sb.append(JsonUtils.toJsonValue(o));

        return sb.toString();
    }

    public static String toJsonString(Map map) {
        String result = "null";

        // A null map gives the bare text null; an empty map gives {}.
        if (map == null) {
            result = "null";
        } else {
            StringBuffer sb = new StringBuffer();

            Set set = map.entrySet();

            Iterator it = set.iterator();

            sb.append('{');

            boolean first = true;

            while (it.hasNext()) {
                if (first) {
                    first = false;
                } else {
                    sb.append(',');
                }

                Map.Entry entry = (Map.Entry) it.next();

                appendEntry(String.valueOf(entry.getKey()), entry.getValue(), sb);
            }

            sb.append('}');

            result = sb.toString();
        }

        return result;
    }

    @Override
    public String toJsonString() {
        return JSONObject.toJsonString(this);
    }

    @Override
    public String toString() {
        return toJsonString();
    }
}
