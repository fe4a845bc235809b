/*
 * Copies String, Int, Float, Long, Boolean and Set entries from one SharedPreferences into
 * another, then clears the source. Returns false without writing anything when the source is
 * empty.
 */
package prilatia.net.optixapp.persistence

import android.content.SharedPreferences

class PersistenceMigration {

    companion object {

        @JvmStatic fun migratePrefs(oldPrefs: SharedPreferences, newPrefs: SharedPreferences): Boolean {
            val map = oldPrefs.all
            val editor = newPrefs.edit()

            if (map.isEmpty()) {
                return false
            }

            for ((key, value) in map) {
                // Values of other types are skipped; sets keep only their String elements, so
                // {"a", 1} is stored as {"a"}.
                when (value) {
                    is String -> editor.putString(key, value)
                    is Int -> editor.putInt(key, value)
                    is Float -> editor.putFloat(key, value)
                    is Long -> editor.putLong(key, value)
                    is Boolean -> editor.putBoolean(key, value)
                    is Set<*> -> editor.putStringSet(key, value.filterIsInstance<String>().toSet())
                }
            }

            editor.apply()

            // Cleared only after the copy is queued; both writes use apply(), so they are
            // asynchronous.
            oldPrefs.edit().clear().apply()

            return true
        }

    }

}
