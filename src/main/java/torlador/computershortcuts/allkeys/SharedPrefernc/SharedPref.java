/*
 * Wraps one private SharedPreferences file as a process-wide singleton that getInstance creates
 * lazily from the application context, so callers may pass any Context. Each savePref overload
 * writes one value through a single shared editor and commits it synchronously before returning.
 * The getters read straight from the preferences and return the caller's default when a key is
 * absent. checkSettings gathers three boolean flags into a map, each treated as true when it has
 * never been stored.
 */
package torlador.computershortcuts.allkeys.SharedPrefernc;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

public class SharedPref {

    private static final String PREF_NAME = "SharedPref";
    public static final String DB_VERSION = "db_version";
    public static final String IS_ALARM_SET = "is_alarm_set";
    public static final String IS_WATER = "is_water";
    public static final String IS_WEEKLY = "is_weekly";
    public static final String IS_MEAL = "is_meal";
    public static final String DAY_NO = "day_no";
    public static final String IS_RATEUS_SHOWN = "is_rateus_shown";
    public static SharedPref sSharedPref;
    Context _context;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    int PRIVATE_MODE = Context.MODE_PRIVATE;

    @SuppressLint("CommitPrefEdits")
    private SharedPref(Context context) {
        // Keeping the application context instead of the caller's stops a short-lived activity
        // from being retained by the static instance.
        this._context = context.getApplicationContext();
        pref = _context.getSharedPreferences(PREF_NAME,
                PRIVATE_MODE);
        // One editor serves every write; because each savePref commits at once, no edits stay
        // pending between calls.
        editor = pref.edit();

    }

    public static SharedPref getInstance(Context context) {
        // Not synchronized; the context given on the first call is the one used for the life of
        // the process.
        if (sSharedPref == null) {
            sSharedPref = new SharedPref(context);
        }
        return sSharedPref;
    }

    public void savePref(String keyname, String value1) {

        editor.putString(keyname, value1);
        editor.commit();
    }

    public void savePref(String keyname, int value1) {
        editor.putInt(keyname, value1);
        editor.commit();
    }
    public void savePref(String keyname, long value1) {
        editor.putLong(keyname, value1);
        editor.commit();
    }

    public void savePref(String keyname, boolean value1) {
        editor.putBoolean(keyname, value1);
        editor.commit();
    }

    public String getStringPref(String key, String defValue) {

        return pref.getString(key, defValue);
    }

    public int getIntPref(String key, int i) {

        return pref.getInt(key, i);
    }
    /**
     * The int default is widened to long, e.g. passing 0 returns 0L when the key is absent.
     */
    public long getLongPref(String key,int i){
        return pref.getLong(key,i);
    }

    public boolean getBooleanPref(String key, boolean defValue) {

        return pref.getBoolean(key, defValue);
    }
    public HashMap<String,Boolean> checkSettings(){
        HashMap<String, Boolean> listMap = new HashMap<>();
        listMap.put(IS_WATER, pref.getBoolean(IS_WATER,true));
        listMap.put(IS_WEEKLY, pref.getBoolean(IS_WEEKLY,true));
        listMap.put(IS_MEAL, pref.getBoolean(IS_MEAL,true));
        return listMap;
    }

    /**
     * Removes every key in this file, including DB_VERSION, so DbManager's version check reads 0
     * afterwards.
     */
    public void clearStoredData() {
        editor.clear();
        editor.commit();
    }
}
