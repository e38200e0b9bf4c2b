// Stands in for the crash reporter's settings parser.
package app.settings;

import app.core.Component;
import org.json.JSONException;
import org.json.JSONObject;

public interface SettingsJsonTransform {
    Settings transform(Component time, JSONObject json) throws JSONException;
}
