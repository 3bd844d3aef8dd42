package crash;

import android.os.Bundle;

/** Stands in for the crash reporter of an ad SDK (a library internal that R8 merged into the project): it hands each report to its sink. */
public final class ErrorReporter {
    public interface Sink {
        void send(Bundle report);
    }

    public final Sink sink;

    public ErrorReporter(Sink sink) {
        this.sink = sink;
    }
}
