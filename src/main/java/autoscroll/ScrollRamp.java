/*
 * Gives the ramp value for a moment in time: 0 before the start, then the rising value, and after
 * a stop the value set by stopValue.
 */
package autoscroll;

/**
 * The speed ramp of an auto-scroll: from 0 up to 0.5 over rampUpDuration after the start, then
 * from the value at the stop up to 1 over rampDownDuration.
 */
public final class ScrollRamp {

    public int rampUpDuration;
    public int rampDownDuration;
    public float velocityY;
    /**
     * Long.MIN_VALUE as the start means any time counts as after the start.
     */
    public long startTime = Long.MIN_VALUE;
    /**
     * A negative stop time means not stopped, so the rising value applies.
     */
    public long stopTime = -1L;
    public long deltaTime;
    public float stopValue;

    public float valueAt(long currentTime) {
        if (currentTime < startTime) {
            return 0F;
        }
        if (stopTime < 0L || currentTime < stopTime) {
            // Example: with rampUpDuration 500, 250 ms after the start gives 0.5 × 0.5 = 0.25.
            return 0.5F * fraction(currentTime - startTime, rampUpDuration);
        }
        // Example: with stopValue 0.4 this starts at 0.6 and, halfway through rampDownDuration,
        // reaches 0.6 + 0.4 × 0.5 = 0.8, ending at 1.
        return (1F - stopValue) + stopValue * fraction(currentTime - stopTime, rampDownDuration);
    }

    private static float fraction(long elapsed, int duration) {
        // A zero or negative duration jumps straight to 1; otherwise the fraction is clamped to
        // the range 0 to 1.
        return duration <= 0 ? 1F : Math.max(0F, Math.min(1F, elapsed / (float) duration));
    }
}
