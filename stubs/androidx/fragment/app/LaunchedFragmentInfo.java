// Stands in for AndroidX fragment's LaunchedFragmentInfo: the fragment's id and the request code.
package androidx.fragment.app;

public class LaunchedFragmentInfo {
    public String who;
    public int requestCode;

    public LaunchedFragmentInfo(String who, int requestCode) {
        this.who = who;
        this.requestCode = requestCode;
    }
}
