/*
 * Wraps one private preference file: reads go straight to SharedPreferences and don't see pending
 * puts, while writes collect in a single shared Editor until commit.
 */
package com.brinozo.spayh.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One preference file. put* collects changes, which commit() writes.
 */
public class SharedPrefConfigUtils {
    private final SharedPreferences preferences;
    /**
     * Null when no change is pending; the first put after a commit creates it.
     */
    private SharedPreferences.Editor editor;

    public SharedPrefConfigUtils(Context context, String fileName) {
        preferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    private SharedPreferences.Editor editor() {
        if (editor == null) {
            editor = preferences.edit();
        }
        return editor;
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public SharedPrefConfigUtils putString(String key, String value) {
        editor().putString(key, value);
        return this;
    }

    public SharedPrefConfigUtils putBoolean(String key, boolean value) {
        editor().putBoolean(key, value);
        return this;
    }

    public boolean commit() {
        // With nothing pending there is nothing to write, so the answer is true.
        if (editor == null) {
            return true;
        }
        // commit writes synchronously; the editor is dropped even when the write fails, so a later
        // commit won't write those changes again.
        boolean done = editor.commit();
        editor = null;
        return done;
    }
}
