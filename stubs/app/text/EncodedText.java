// Stands in for the crash reporter's default settings parser: default settings, the JSON unread.
package app.text;

import app.core.Component;
import app.settings.Settings;
import app.settings.SettingsJsonTransform;
import org.json.JSONObject;

public class EncodedText implements SettingsJsonTransform {
    public EncodedText(int kind) {
    }

    @Override
    public Settings transform(Component time, JSONObject json) {
        return new Settings(3600);
    }
}
