/*
 * Reads and writes one typed preference: getValue and its two aliases look the key up in the
 * default SharedPreferences on every call, and parse converts the stored value to the declared
 * type. putValue stores booleans natively and everything else as text, which is why parse must
 * accept text for Integer settings.
 */
package app.settings;

import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import java.util.Map;

import me.zhanghai.android.files.app.FilesApplication;

/**
 * One value in the app's default shared preferences, where the settings screen writes it. Numbers
 * may be stored as text, as an EditTextPreference does.
 */
public class Setting<T> {

    public final String key;
    public final Class<T> type;
    public final T defaultValue;

    public Setting(String key, Class<T> type, T defaultValue) {
        this.key = key;
        this.type = type;
        this.defaultValue = defaultValue;
    }

    public static SharedPreferences preferences() {
        return PreferenceManager.getDefaultSharedPreferences(FilesApplication.instance);
    }

    public T getValue() {
        // getAll is used instead of a typed getter so that a value stored with any type can be
        // read without a ClassCastException.
        Map<String, ?> all = preferences().getAll();
        // An absent key gives the default; a present key is always parsed.
        if (!all.containsKey(key)) {
            return defaultValue;
        }
        return parse(all.get(key));
    }

    public T get() {
        return getValue();
    }

    public T g() {
        return getValue();
    }

    protected T parse(Object stored) {
        // Null and values already of the declared type come back as they are.
        if (stored == null || type.isInstance(stored)) {
            return type.cast(stored);
        }
        String text = stored.toString().trim();
        try {
            if (type == Integer.class) {
                // Example: " 30 " is trimmed and reads as 30, while "3.5" throws
                // NumberFormatException and gives the default.
                return type.cast(Integer.valueOf(text));
            }
            if (type == Boolean.class) {
                // Boolean.valueOf never throws: any text other than "true", ignoring case, reads
                // as false.
                return type.cast(Boolean.valueOf(text));
            }
        } catch (NumberFormatException e) {
            return defaultValue;
        }
        // A String setting takes the text of whatever was stored, such as "5" for a stored
        // Integer; for other declared types the default is returned.
        return type == String.class ? type.cast(text) : defaultValue;
    }

    public void putValue(T value) {
        SharedPreferences.Editor editor = preferences().edit();
        // Null removes the key, so the next read returns defaultValue.
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            // Integers are written as text, e.g. 30 as "30", and parse reads them back through
            // Integer.valueOf.
            editor.putString(key, value.toString());
        }
        // apply updates the in-memory preferences at once and writes them to disk asynchronously.
        editor.apply();
    }
}
