// Stands in for AndroidX EdgeToEdge on API 26.
package androidx.activity;

public class s_2 extends r_2 {
}
