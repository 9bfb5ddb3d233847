/*
 * Carries no result: a listener only learns that the test ended.
 */
package unnamed;

/** Told when a speed test is over. */
public interface SpeedTestListener {
    void onFinish();
}
