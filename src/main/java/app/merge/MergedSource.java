/*
 * Subscribes an observer to several sources at once through a MergeCoordinator, which combines
 * their values with the given combiner. With one source it subscribes directly. With none it
 * completes immediately. Otherwise it subscribes each source, in array order, to the coordinator's
 * inner observer at the same index.
 */
package app.merge;

import com.facebook.internal.M_2;
import functions.ValueCombiner;
import observers.SingleSourceObserver;
import reactive.ObservableSource;
import reactive.Observer;

public final class MergedSource extends ObservableSource {
    public final ObservableSource[] sources;
    public final ValueCombiner combiner;

    public MergedSource(ObservableSource[] sources, ValueCombiner combiner) {
        this.sources = sources;
        this.combiner = combiner;
    }

    @Override
    public final void subscribeActual(Observer observer) {
        ObservableSource[] sources = this.sources;
        int length = sources.length;

        // A single source is subscribed directly, without a coordinator.
        if (length == 1) {
            sources[0].subscribe(new SingleSourceObserver(observer, new org.chromium.net.b_2(this, 26), 2));
            return;
        }
        MergeCoordinator coordinator = new MergeCoordinator(observer, length, combiner);
        // onSubscribe comes first, so the downstream holds the coordinator before any source is
        // subscribed, even in the empty case.
        observer.onSubscribe(coordinator);
        if (length == 0) {
            observer.onComplete();
            return;
        }
        for (int i = 0; i < length; i++) {
            // A counter at zero or below means the coordinator has shut down, for example after
            // the null check below, so the remaining sources are skipped.
            if (coordinator.get() > 0) {
                ObservableSource source = sources[i];
                if (source == null) {
                    Throwable ex = new NullPointerException("One of the sources is null");
                    // Zeroing the counter lets only one path report the failure: the earlier
                    // subscriptions are disposed and the error goes downstream; otherwise the
                    // error is passed to M_2.a0.
                    if (coordinator.getAndSet(0) > 0) {
                        coordinator.disposeAllExcept(i);
                        coordinator.downstream.onError(ex);
                    } else {
                        M_2.a0(ex);
                    }
                    return;
                }
                source.subscribe(coordinator.innerObservers[i]);
            } else {
                return;
            }
        }
    }
}
