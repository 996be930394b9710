package com;

public final class EventNotifier implements Runnable {
    public final ListenerNotification consumer;
    public final Object event;

    public EventNotifier(ListenerNotification notifier, Object object) {
        this.consumer = notifier;
        this.event = object;
    }

    @Override
    public final void run() {
        ListenerNotification notifier = this.consumer;
        Object object = this.event;
        // Any Throwable from the listener is reported and logged rather than rethrown, so it never
        // escapes run().
        try {
            notifier.notifyListener(object);
            return;
        }
        catch (Throwable throwable) {
            AppComponents.INSTANCE.eventReporter.report(throwable, "EventEmitter.notify");
            ImageProcessor.logger.logException("Event emitter exception.", throwable);
        }
    }
}
