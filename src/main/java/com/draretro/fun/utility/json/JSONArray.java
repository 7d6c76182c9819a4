/*
 * A list that serializes itself as a JSON array: the static toJsonString walks any List, writes
 * elements comma-separated inside brackets, emits null for null elements and hands every other
 * element to JsonUtils.toJsonValue. The instance toJsonString and toString both route through that
 * static method, so printing the list yields its JSON.
 */
package com.draretro.fun.utility.json;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import s.JsonSerializable;
import s.JsonUtils;

public class JSONArray extends ArrayList implements List, JsonSerializable {
    public static String toJsonString(List list) {
        String result = "null";

        // A null list gives the bare text null rather than an empty array; an empty list gives [].
        if (list == null) {
            result = "null";
        } else {
            Iterator it = list.iterator();
            StringBuffer sb = new StringBuffer();

            sb.append('[');

            boolean first = true;


            while (it.hasNext()) {
                // first suppresses the separator before the first element, so two items give [a,b]
                // with a comma only between them.
                if (first) {
                    first = false;
                } else {
                    sb.append(',');
                }

                Object o = it.next();

                if (o == null) {
                    sb.append("null");
                } else {
                    sb.append(JsonUtils.toJsonValue(o));
                }

            }

            sb.append(']');

            result = sb.toString();

        }

        return result;
    }

    @Override
    public String toJsonString() {
        return JSONArray.toJsonString(this);
    }

    @Override
    public String toString() {
        return toJsonString();
    }
}
