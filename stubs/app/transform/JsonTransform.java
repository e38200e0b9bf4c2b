// Stands in for the crash reporter's settings parser for settings version 3.
package app.transform;

import app.core.Component;
import app.settings.Settings;
import app.settings.SettingsJsonTransform;
import org.json.JSONObject;

public class JsonTransform implements SettingsJsonTransform {
    public JsonTransform(int kind) {
    }

    @Override
    public Settings transform(Component time, JSONObject json) {
        return new Settings(json.optInt("cache_duration", 3600));
    }
}
