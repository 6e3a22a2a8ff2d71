/*
 * Wraps the private "R2K2Driver" SharedPreferences with one shared editor; preferences and prefs
 * refer to the same object. saveString commits at once, getValue returns "" for missing keys, and
 * clearSession wipes every key and opens LoginActivity in a new, cleared task.
 */
package util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

public class SessionManager {
    public Context context;
    public SharedPreferences preferences, prefs;
    public SharedPreferences.Editor editor;

    public SessionManager(Context ctx) {
        context = ctx;
        preferences = ctx.getSharedPreferences("R2K2Driver", Context.MODE_PRIVATE);
        prefs = preferences;
        editor = preferences.edit();
    }

    public void saveString(String key, String value) {
        editor.putString(key, value);
        // commit writes synchronously, so the value is stored when the call returns.
        editor.commit();
    }

    public String getValue(String key) {
        return preferences.getString(key, "");
    }

    public void clearSession() {
        editor.clear().commit();
        Intent intent = new Intent().setClassName(context, "com.rallato.driver.activity.LoginActivity");
        // CLEAR_TASK together with NEW_TASK removes the existing activities, so back does not
        // return to earlier screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
