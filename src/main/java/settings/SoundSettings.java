/*
 * One process-wide mute flag, false until some code sets it.
 */
package settings;

public class SoundSettings {
    public static boolean muted;
}
