// Stands in for AndroidX EdgeToEdge on API 26.
package androidx.activity;

public class EdgeToEdgeApi26 extends EdgeToEdgeBase {
}
