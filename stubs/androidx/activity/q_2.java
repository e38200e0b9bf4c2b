// Stands in for AndroidX EdgeToEdge's default scrims: a light and a dark one.
package androidx.activity;

public class q_2 {
    public static int a = 0xFFFFFFFF, b = 0xFF000000;
}
