package app.georadius.greenvalleygps.common;

import android.content.Context;
import android.content.SharedPreferences;

/** The session and settings, kept in one SharedPreferences file. */
public class UserPreference {

    private final SharedPreferences sharedPreferences;

    public UserPreference(Context context) {
        sharedPreferences = context.getSharedPreferences("UserPreference", Context.MODE_PRIVATE);
    }

    /** Android keeps one SharedPreferences per file, so every instance shares the same data. */
    public static UserPreference getInstance(Context context) {
        return new UserPreference(context);
    }

    public void saveData(String key, String value) {
        sharedPreferences.edit().putString(key, value).apply();
    }

    public String getData(String key) {
        return sharedPreferences.getString(key, null);
    }
}
