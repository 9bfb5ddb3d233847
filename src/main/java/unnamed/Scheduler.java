package unnamed;

/** The speed test's name for UiHandler: runs code on the main thread. */
public final class Scheduler extends UiHandler {
}
