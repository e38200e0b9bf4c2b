// Stands in for AndroidX EdgeToEdge on API 29.
package androidx.activity;

public class EdgeToEdgeApi29 extends EdgeToEdgeApi28 {
}
