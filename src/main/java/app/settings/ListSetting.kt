/*
 * Observers receive the stored list when they become active and every list written through
 * putValue after that; elements round-trip through the encode and decode functions given at
 * construction.
 */
package app.settings

import android.os.Looper
import androidx.lifecycle.LiveData
import org.json.JSONArray
import org.json.JSONObject

/**
 * A list in the app's preferences, stored as a JSON array, that can be observed. The value is read
 * from the preferences each time; putValue writes it and tells the observers.
 */
class ListSetting<T>(
    private val key: String,
    private val encode: (T) -> JSONObject,
    private val decode: (JSONObject) -> T,
    private val defaultValue: () -> List<T> = { emptyList() }
) : LiveData<List<T>>() {

    override fun getValue(): List<T> {
        // Nothing stored yields the default list, but a stored string that is not a JSON array
        // throws JSONException here instead of falling back.
        val json = Setting.preferences().getString(key, null) ?: return defaultValue()
        val array = JSONArray(json)
        // Decodes in order, so a stored array of two objects gives a two-element list; an element
        // that is not an object makes getJSONObject throw.
        return List(array.length()) { decode(array.getJSONObject(it)) }
    }

    fun putValue(value: List<T>) {
        Setting.preferences().edit().putString(key, JSONArray(value.map(encode)).toString()).apply()
        // LiveData.setValue may only run on the main thread, so other threads post instead, and
        // observers see that value later.
        if (Looper.myLooper() == Looper.getMainLooper()) setValue(value) else postValue(value)
    }

    override fun onActive() {
        // Reloads from preferences on every activation, so a write made while no one was observing
        // is still seen.
        setValue(getValue())
    }
}
