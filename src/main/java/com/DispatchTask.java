/*
 * A Runnable that, when run, passes the source's target and payload, together with the stored
 * config and listener, to the handler's dispatch method. All four references are fixed at
 * construction, so the task can be handed to an executor and run later.
 */
package com;

public final class DispatchTask implements Runnable {
    public final TaskSource source;
    public final TaskHandler handler;
    public final TaskConfig config;
    public final TaskListener listener;

    public DispatchTask(TaskSource source, TaskHandler handler, TaskConfig config, TaskListener listener) {
        this.source = source;
        this.handler = handler;
        this.config = config;
        this.listener = listener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        TaskSource source = this.source;
        TaskHandler handler = this.handler;
        TaskConfig config = this.config;
        TaskListener listener = this.listener;
        handler.dispatch(source.target, source.payload, config, listener);
    }
}
