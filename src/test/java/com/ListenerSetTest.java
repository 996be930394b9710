/*
 * Checks that notifying a set of registrations reaches every listener even when an earlier one
 * throws. The throw is expected to be logged under the EventReporter tag with the original
 * exception rather than propagated. Robolectric's ShadowLog captures the log so the test can read
 * it back.
 */
package com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Providers and listeners: a notification reaches every listener, and a listener's throw is
 * reported instead of rethrown.
 */
@RunWith(RobolectricTestRunner.class)
public class ListenerSetTest {

    @Test
    public void throwingListenerIsReportedAndTheOthersStillHear() {
        RuntimeException failure = new RuntimeException("listener broke");
        List<String> heard = new ArrayList<>();
        // LinkedHashSet keeps insertion order, so the throwing listener runs first and the second
        // one is heard only if notification carries on past the failure.
        Set<ListenerRegistration<ListenerType>> registrations = new LinkedHashSet<>();
        registrations.add(new ListenerRegistration<>(() -> {
            throw failure;
        }, Runnable::run));
        registrations.add(new ListenerRegistration<>(() -> heard.add("second"), Runnable::run));

        new ListenerTypeSet(registrations).notifyAllListeners();

        assertEquals(List.of("second"), heard);
        List<ShadowLog.LogItem> reports = ShadowLog.getLogsForTag("EventReporter");
        assertEquals(1, reports.size());
        assertEquals("EventEmitter.notify", reports.get(0).msg);
        // assertSame proves the logged throwable is the listener's own exception, not a wrapper
        // around it.
        assertSame(failure, reports.get(0).throwable);
    }
}
