/*
 * A Flow that relays a StateFlow through a MappingCollector whose mode is picked by kind: 0 gives
 * mode 1, 1 gives 4, and anything else gives 12. Each collect wraps the downstream collector in
 * its own new MappingCollector and hands it to the upstream collect.
 */
package app.editor;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import kotlinx.coroutines.flow.StateFlow;

public final class FlowMapper implements Flow {

    public final StateFlow flow;
    /**
     * Any value other than 0 or 1, including a negative one, falls through to mode 12.
     */
    public final int kind;

    public FlowMapper(StateFlow flow, int kind) {
        this.kind = kind;
        this.flow = flow;
    }

    // The upstream state flow never completes, so collection only ever suspends
    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        switch (this.kind) {
            case 0: {
                // The mode number is only passed on; this class gives it no meaning itself.
                MappingCollector flowCollector = new MappingCollector(collector, 1);
                this.flow.collect(flowCollector, continuation);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            }
            case 1: {
                MappingCollector flowCollector = new MappingCollector(collector, 4);
                this.flow.collect(flowCollector, continuation);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            }
            default: {
                MappingCollector flowCollector = new MappingCollector(collector, 12);
                this.flow.collect(flowCollector, continuation);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            }
        }
    }
}
