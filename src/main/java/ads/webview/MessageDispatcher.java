/*
 * Turns an incoming message into a DispatchTask and hands it to the engine's dispatch. The
 * handler's type becomes the task's type. Types 0 to 7 pass through unchanged, and every other
 * value, including negatives, becomes task type 8.
 */
package ads.webview;

import core.Engine;

/**
 * Handler that passes each incoming message on to the engine
 * as a dispatch task of this handler's type.
 */
public final class MessageDispatcher implements Handler2 {
    /**
     * The engine instance the task is passed to; Engine.dispatch is static and takes it as its
     * first argument.
     */
    public final Engine dispatcher;
    /**
     * Fixed at construction. It is the only thing that varies between dispatcher instances.
     */
    public final int type;

    public MessageDispatcher(Engine dispatcher, int type) {
        this.type = type;
        this.dispatcher = dispatcher;
    }

    @Override
    public final void onMessage(Message message) {
        switch (type) {
            case 0:
                // Each case passes this handler and the message along. The task can reach both the
                // dispatcher and the payload.
                DispatchTask taskA = new DispatchTask(0, this, message);
                Engine.dispatch(this.dispatcher, taskA);
                return;
            case 1:
                DispatchTask taskB = new DispatchTask(1, this, message);
                Engine.dispatch(this.dispatcher, taskB);
                return;
            case 2:
                DispatchTask taskC = new DispatchTask(2, this, message);
                Engine.dispatch(this.dispatcher, taskC);
                return;
            case 3:
                DispatchTask taskD = new DispatchTask(3, this, message);
                Engine.dispatch(this.dispatcher, taskD);
                return;
            case 4:
                DispatchTask taskE = new DispatchTask(4, this, message);
                Engine.dispatch(this.dispatcher, taskE);
                return;
            case 5:
                DispatchTask taskF = new DispatchTask(5, this, message);
                Engine.dispatch(this.dispatcher, taskF);
                return;
            case 6:
                DispatchTask taskG = new DispatchTask(6, this, message);
                Engine.dispatch(this.dispatcher, taskG);
                return;
            case 7:
                DispatchTask taskH = new DispatchTask(7, this, message);
                Engine.dispatch(this.dispatcher, taskH);
                return;
            // Collapses all out-of-range types onto 8; for example type 9 or -1 both produce task
            // 8.
            default:
                DispatchTask taskI = new DispatchTask(8, this, message);
                Engine.dispatch(this.dispatcher, taskI);
        }
    }
}
