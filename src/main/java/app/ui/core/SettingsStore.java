/*
 * Lazily builds one process-wide wrapper over the private "settings" SharedPreferences and reads
 * integers from it, with 100 as the default. getInstance is synchronized so that concurrent first
 * calls create one store, and it keeps only the application context.
 */
package app.ui.core;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one settings store: the chosen "tone" index and the alert volume "vol", a percentage.
 */
public class SettingsStore {
  /**
   * The store every caller shares; null until the first getInstance.
   */
  public static SettingsStore instance;

  public SharedPreferences preferences;

  private SettingsStore(Context context) {
    preferences = context.getApplicationContext()
      .getSharedPreferences("settings", Context.MODE_PRIVATE);
  }

  /**
   * After the first call the context argument is ignored.
   */
  public static synchronized SettingsStore getInstance(Context context) {
    if (instance == null) {
      instance = new SettingsStore(context);
    }
    return instance;
  }

  /**
   * An unset value reads as 100, the full volume that the volume dialog shows for it.
   */
  public int getInt(String key) {
    return preferences.getInt(key, 100);
  }
}
