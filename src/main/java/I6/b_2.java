/*
 * Backend and Kotlin helpers. b1 posts a form to the configured backend over HttpURLConnection and
 * parses the JSON reply; R0 calls it for announcements and maps the data object into an
 * AnnouncementPayload. Both block the calling thread and throw their failures unchecked, including
 * IOException and JSONException, though neither method declares them. o1 and P are small wrappers.
 */
package I6;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import kotlinx.coroutines.CoroutineScope;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.announcement.AnnouncementItem;
import app.announcement.AnnouncementPayload;
import app.settings.AiSettings;
import me.zhanghai.android.files.announcement.AnnouncementException;

/** Helpers that the project code calls under this name. */
public final class b_2 {

    private b_2() {
    }

    /** lifecycleScope: the scope cancelled when the owner is destroyed. */
    public static CoroutineScope o1(LifecycleOwner owner) {
        return LifecycleOwnerKt.getLifecycleScope(owner);
    }

    /**
     * Posts a form query (such as action=update&version_code=42) to the backend at the address of
     * AiSettings.BACKEND_URL and returns its JSON reply, the envelope {data, message}. Blocking.
     */
    public static JSONObject b1(String formQuery) {
        String address = AiSettings.BACKEND_URL.getValue();
        try {
            // A null or blank address fails here, before any connection is opened, with an
            // IOException that the catch below rethrows unchecked.
            if (address == null || address.trim().isEmpty()) {
                throw new IOException("未设置服务器地址");
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(address.trim()).openConnection();
            try {
                // Each timeout is 15 seconds: one for connecting, and one for each wait while
                // reading.
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(15000);
                // Enabling output makes HttpURLConnection send a POST. formQuery is written as
                // given, so callers must URL-encode its values.
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type",
                        "application/x-www-form-urlencoded; charset=utf-8");
                try (OutputStream output = connection.getOutputStream()) {
                    output.write(formQuery.getBytes(StandardCharsets.UTF_8));
                }
                // getResponseCode sends the request and reads the status. Anything outside 200 to
                // 299, such as 404, becomes IOException("HTTP 404").
                int code = connection.getResponseCode();
                if (code < 200 || code >= 300) {
                    throw new IOException("HTTP " + code);
                }
                try (InputStream input = connection.getInputStream()) {
                    // The body must be a JSON object; an array or plain text fails with
                    // JSONException.
                    return new JSONObject(new String(p2.a_2.u1(input), StandardCharsets.UTF_8));
                }
            } finally {
                // Runs after success and failure alike, releasing the connection.
                connection.disconnect();
            }
        } catch (IOException | JSONException e) {
            // sneaky throws e itself, so callers see the original IOException or JSONException.
            throw A9.k_2.<RuntimeException>sneaky(e);
        }
    }

    /**
     * Fetches the announcements (action=announcement): data holds version, updated_at and items of
     * id, title, content, level, pinned and created_at. A reply without data fails with its message.
     */
    public static AnnouncementPayload R0() {
        JSONObject reply = b1("action=announcement");
        // optJSONObject gives null when data is missing or is not an object.
        JSONObject data = reply.optJSONObject("data");
        if (data == null) {
            throw A9.k_2.<RuntimeException>sneaky(
                    new AnnouncementException(reply.optString("message", "返回数据为空")));
        }
        ArrayList<AnnouncementItem> items = new ArrayList<>();
        JSONArray array = data.optJSONArray("items");
        // A missing items array yields an empty list, and entries that are not objects are
        // skipped.
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item != null) {
                // Missing string fields become empty strings and a missing pinned becomes false,
                // as org.json's opt methods return.
                items.add(new AnnouncementItem(item.optString("id"), item.optString("title"),
                        item.optString("content"), item.optString("level"),
                        item.optBoolean("pinned"), item.optString("created_at")));
            }
        }
        // A missing version becomes 0 and a missing updated_at an empty string.
        return new AnnouncementPayload(data.optInt("version"), data.optString("updated_at"), items);
    }

    /** A copy of the array, or null. */
    public static short[] P(short[] data) {
        // clone copies the elements, so changes to the copy do not reach data.
        return data == null ? null : data.clone();
    }
}
