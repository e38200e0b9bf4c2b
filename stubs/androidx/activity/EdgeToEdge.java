// Stands in for AndroidX EdgeToEdge's default scrims: a light and a dark one.
package androidx.activity;

public class EdgeToEdge {
    /**
     * Opaque white and black, whereas the AndroidX default scrims are partly transparent.
     */
    public static int defaultLightScrim = 0xFFFFFFFF, defaultDarkScrim = 0xFF000000;
}
