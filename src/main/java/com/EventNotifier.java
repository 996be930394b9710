/*
 * Runnable that delivers one notification to one listener. Any Throwable from the delivery is
 * caught, reported under "EventEmitter.notify" and logged, so it never leaves run().
 */
package com;

public final class EventNotifier implements Runnable {
    public final ListenerNotification notification;
    public final Object listener;

    public EventNotifier(ListenerNotification notification, Object listener) {
        this.notification = notification;
        this.listener = listener;
    }

    @Override
    public final void run() {
        try {
            this.notification.notifyListener(this.listener);
            return;
        }
        catch (Throwable throwable) {
            AppComponents.INSTANCE.eventReporter.report(throwable, "EventEmitter.notify");
            ImageProcessor.logger.logException("Event emitter exception.", throwable);
        }
    }
}
