/*
 * A Flow that forwards collection of a StateFlow through a MappingCollector, with the mode chosen
 * from kind: 0 gives 0, 1 gives 3, 2 gives 14, 3 gives 15, 4 gives 16, and anything else gives 18.
 * It differs from FlowMapper only in this kind-to-mode table. Each collect call builds a new
 * wrapper around the downstream collector and passes it to the upstream flow's collect.
 */
package app.editor;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import kotlinx.coroutines.flow.StateFlow;

public final class FlowSource implements Flow {
    public final StateFlow flow;
    /**
     * Kinds of 5 or more, and negative kinds, all land on mode 18.
     */
    public final int kind;

    public FlowSource(StateFlow flow, int kind) {
        this.kind = kind;
        this.flow = flow;
    }

    // The upstream state flow never completes, so collection only ever suspends
    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        switch (this.kind) {
            case 0: {
                // The mode number is passed straight to MappingCollector; this class attaches no
                // meaning to it.
                MappingCollector flowCollector = new MappingCollector(collector, 0);
                this.flow.collect(flowCollector, continuation);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            }
            case 1: {
                MappingCollector flowCollector = new MappingCollector(collector, 3);
                this.flow.collect(flowCollector, continuation);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            }
            case 2: {
                MappingCollector flowCollector = new MappingCollector(collector, 14);
                this.flow.collect(flowCollector, continuation);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            }
            case 3: {
                MappingCollector flowCollector = new MappingCollector(collector, 15);
                this.flow.collect(flowCollector, continuation);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            }
            case 4: {
                MappingCollector flowCollector = new MappingCollector(collector, 16);
                this.flow.collect(flowCollector, continuation);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            }
            default: {
                MappingCollector flowCollector = new MappingCollector(collector, 18);
                this.flow.collect(flowCollector, continuation);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            }
        }
    }
}
