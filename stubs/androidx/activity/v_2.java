// Stands in for AndroidX EdgeToEdge on API 29.
package androidx.activity;

public class v_2 extends t_2 {
}
