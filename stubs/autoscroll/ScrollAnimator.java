// Stands in for AndroidX core's AutoScrollHelper ramp (0..0.5 up, to 1 after stop).
package autoscroll;

public class ScrollAnimator {
    public long startTime;
    public long stopTime = -1;
    public long lastDeltaTime;
    public float stopValue;
    public float targetVelocity;
    public int rampDownDuration = 500;

    public float getValueAt(long now) {
        if (stopTime < 0 || now < stopTime) {
            // Ramp-up is fixed at 500 ms here, while AndroidX uses a settable ramp-up duration.
            return 0.5f * Math.min(1f, (now - startTime) / 500f);
        }
        return 1f - stopValue + stopValue * Math.min(1f, (now - stopTime) / (float) rampDownDuration);
    }
}
