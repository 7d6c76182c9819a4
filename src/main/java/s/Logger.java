/*
 * Writes the message at info level to Android's log; the message comes first, the tag second.
 */
package s;

import android.util.Log;

public class Logger {
    public static void log(String message, String tag) {
        Log.i(tag, message);
    }
}
