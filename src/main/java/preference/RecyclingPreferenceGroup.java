/*
 * Adds to PreferenceCategory a public map from preference key to long id; no code here reads,
 * fills or clears it, so callers own that cache.
 */
package preference;

import android.content.Context;

import androidx.collection.SimpleArrayMap;
import androidx.preference.PreferenceCategory;

/** A preference group that keeps the ids of removed preferences by key until the cache is cleared. */
public class RecyclingPreferenceGroup extends PreferenceCategory {

    public final SimpleArrayMap<String, Long> idRecycleCache = new SimpleArrayMap<>();

    public RecyclingPreferenceGroup(Context context) {
        super(context);
    }
}
