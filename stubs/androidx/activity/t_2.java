// Stands in for AndroidX EdgeToEdge on API 28.
package androidx.activity;

public class t_2 extends r_2 {
}
