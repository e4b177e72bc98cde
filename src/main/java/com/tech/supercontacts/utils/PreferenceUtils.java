package com.tech.supercontacts.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Desc:  SharedPreferences 工具类
 */

public enum PreferenceUtils {

    /**
     * Enum singleton; the state is static and shared by all callers.
     */
    INSTANCE;

    private static SharedPreferences.Editor editor;
    private static SharedPreferences sharedPreferences;

    /**
     * Must run before the setters or removeViews, which use the editor without a null check.
     */
    public void init(Context context, String prefFileName,
                     int mode) {
        sharedPreferences = context.getSharedPreferences(prefFileName, mode);
        editor = sharedPreferences.edit();
    }

    /**
     * Commits synchronously right away.
     */
    public void removeViews(String key) {
        editor.remove(key);
        editor.commit();
    }

    /**
     * Sets a shared preference in the application. Some types are allowed to
     * store in the preference Allowed types: String ; Boolean ; Float ; Integer
     * ; Long. Values of other types cause an IllegalArgumentException.
     *
     * @param key   The name of the preference to modify.
     * @param value The new value for the preference.
     */
    public void setSharedPreferenceData(String key, Object value) {
        if (value != null) {
            TYPE type = TYPE.valueOf(value.getClass().getSimpleName());

            switch (type) {
                case String:
                    editor.putString(key, (String) value);
                    break;
                case Integer:
                    editor.putInt(key, (Integer) value);
                    break;
                case Boolean:
                    editor.putBoolean(key, (Boolean) value);
                    break;
                case Float:
                    editor.putFloat(key, (Float) value);
                    break;
                case Long:
                    editor.putLong(key, (Long) value);
                    break;

                default:
                    break;
            }

            editor.commit();

        }

    }

    /**
     * Gets a shared preference from the application. Some types are allowed to
     * store in the preference Allowed types: String ; Boolean ; Float ; Integer
     * ; Long. Default values of other types cause an IllegalArgumentException.
     *
     * @param key          The name of the preference to retrieve.
     * @param defaultValues Value to return if this preference does not exist.
     * @return The stored value, or null if the preferences are not initialized.
     */
    public Object getSharedPreferenceData(String key, Object defaultValues) {
        TYPE type = TYPE.valueOf(defaultValues.getClass().getSimpleName());

        if (sharedPreferences != null)
            switch (type) {
                case String:

                    return sharedPreferences.getString(key, (String) defaultValues);
                case Integer:
                    return sharedPreferences.getInt(key, (Integer) defaultValues);
                case Boolean:
                    return sharedPreferences.getBoolean(key, (Boolean) defaultValues);
                case Float:
                    return sharedPreferences.getFloat(key, (Float) defaultValues);
                case Long:
                    return sharedPreferences.getLong(key, (Long) defaultValues);
                default:
                    break;
            }
        return null;
    }

    /**
     * Constant names must equal the Java simple class names exactly, since lookup is by
     * getSimpleName(); the value field plays no part in it.
     */
    enum TYPE {
        String("String"), Integer("Integer"), Boolean("Boolean"), Float("Float"), Long(
                "Long");

        private String value;

        TYPE(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }


}
