/*
 * Formats one argument for display by looking its key up in the held JSON object.
 */
package app.ai.chat;

import org.json.JSONObject;

/** Renders one argument of a tool call as "key：value". */
public final class ArgumentFormatter implements e4.l_2 {

    public final int kind;
    public final JSONObject json;

    public ArgumentFormatter(int kind, JSONObject json) {
        this.kind = kind;
        this.json = json;
    }

    @Override
    public Object f(Object key) {
        // Example: with {"path":"/a"} the key "path" gives "path：/a"; a missing key gives
        // "path：null", because opt returns null and concatenation prints it. A non-String key
        // throws ClassCastException.
        return key + "：" + json.opt((String) key);
    }
}
