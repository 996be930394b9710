/*
 * Checks that MacThreadLocal hands each thread one Mac set up from the MacSpec's algorithm and
 * key. It compares that Mac's HMAC of a fixed input with one computed directly through
 * javax.crypto. A second thread must get a different instance that gives the same digest. An
 * unknown algorithm must surface as IllegalStateException from get.
 */
package com;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Crypto: one initialised Mac per thread.
 */
public class MacThreadLocalTest {

    @Test
    public void eachThreadGetsItsOwnWorkingMac() throws Exception {
        SecretKeySpec key = new SecretKeySpec("secret".getBytes(StandardCharsets.UTF_8), "HmacSHA256");
        MacThreadLocal macs = new MacThreadLocal(new MacSpec("HmacSHA256", key));
        byte[] data = "data".getBytes(StandardCharsets.UTF_8);
        Mac expected = Mac.getInstance("HmacSHA256");
        expected.init(key);
        // The reference digest is computed independently, and the Macs from both threads are
        // compared against it.
        byte[] digest = expected.doFinal(data);

        Mac mine = (Mac) macs.get();
        // A repeated get on the same thread returns the cached instance.
        assertSame(mine, macs.get());
        assertArrayEquals(digest, mine.doFinal(data));
        AtomicReference<Mac> other = new AtomicReference<>();
        Thread thread = new Thread(() -> other.set((Mac) macs.get()));
        thread.start();
        // join makes the other thread's write to the AtomicReference visible before the assertions
        // read it.
        thread.join();
        assertNotSame(mine, other.get());
        assertArrayEquals(digest, other.get().doFinal(data));

        MacThreadLocal unknown = new MacThreadLocal(new MacSpec("NoSuchMac", key));
        assertThrows(IllegalStateException.class, unknown::get);
    }
}
