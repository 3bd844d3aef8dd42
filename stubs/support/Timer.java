package support;

/** Stands in for a readiness wait of an ad SDK's web view bridge (a library internal that R8 merged into the project): start(delay) waits up to delay ms until ready is set. */
public final class Timer {
    public volatile boolean ready;

    public synchronized void start(long delay) {
        long end = System.currentTimeMillis() + delay;
        long left = delay;
        while (!ready && left > 0L) {
            try {
                wait(left);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
            left = end - System.currentTimeMillis();
        }
    }

    /** Ends the wait: sets ready and wakes the waiters. */
    public synchronized void finish(boolean ready) {
        this.ready = ready;
        notifyAll();
    }
}
