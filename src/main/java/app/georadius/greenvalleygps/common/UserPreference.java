package app.georadius.greenvalleygps.common;

import android.content.Context;
import android.content.SharedPreferences;

/** The session and settings, kept in one SharedPreferences file. */
public class UserPreference {

    private static UserPreference instance;
    private final SharedPreferences sharedPreferences;

    public UserPreference(Context context) {
        sharedPreferences = context.getSharedPreferences("UserPreference", Context.MODE_PRIVATE);
    }

    public static synchronized UserPreference getInstance(Context context) {
        if (instance == null) {
            instance = new UserPreference(context);
        }
        return instance;
    }

    public void saveData(String key, String value) {
        sharedPreferences.edit().putString(key, value).apply();
    }

    public String getData(String key) {
        return sharedPreferences.getString(key, null);
    }
}
