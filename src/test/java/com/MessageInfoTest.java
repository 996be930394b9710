/*
 * Tests the factories that map message classes to schema info. The built-in factory accepts
 * generated message types but not String, and returns schema info carrying the type's default
 * instance. It rejects unknown types with an IllegalArgumentException and wraps a failure to get a
 * schema in a RuntimeException that names the class. The composite factory asks its sources in
 * order and uses the first one that supports the type.
 */
package com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Message info: the factories that describe message types.
 */
public class MessageInfoTest {

    /**
     * A message whose schema can't be had.
     */
    public static final class BrokenMessage extends GeneratedMessage {
        static {
            // Registering a default instance lets messageInfoFor get as far as asking this message
            // for its schema, where dynamicMethod throws.
            defaultInstances.put(BrokenMessage.class, new BrokenMessage());
        }

        @Override
        public Object dynamicMethod(int method, Object arg, Object arg2) {
            // The factory is expected to wrap this exception in a RuntimeException naming the
            // class and to keep this exception as the cause.
            throw new IllegalStateException("no schema");
        }
    }

    @Test
    public void messageInfoFactoryDescribesMessagesOnly() {
        MessageInfoFactory factory = MessageInfoFactory.INSTANCE;
        assertTrue(factory.isSupported(MediaHeaderMessage.class));
        assertFalse(factory.isSupported(String.class));
        SchemaInfo info = (SchemaInfo) factory.messageInfoFor(MediaHeaderMessage.class);
        assertSame(MediaHeaderMessage.DEFAULT_INSTANCE, info.defaultInstance);
        // The fourth entry of the schema's object table is expected to be the EntryMessage class.
        assertSame(EntryMessage.class, info.objects[3]);
        IllegalArgumentException unsupported = assertThrows(IllegalArgumentException.class, () -> factory.messageInfoFor(String.class));
        assertEquals("Unsupported message type: java.lang.String", unsupported.getMessage());
        RuntimeException broken = assertThrows(RuntimeException.class, () -> factory.messageInfoFor(BrokenMessage.class));
        assertEquals("Unable to get message info for " + BrokenMessage.class.getName(), broken.getMessage());
        assertEquals("no schema", broken.getCause().getMessage());
    }

    @Test
    public void compositeAsksItsFirstTwoSourcesInOrder() {
        List<String> asked = new ArrayList<>();
        // Placed third, this source claims to support everything and records when it is asked, so
        // the test can prove the composite never reaches it.
        MessageInfoSource never = new MessageInfoSource() {
            @Override
            public boolean isSupported(Class<?> messageType) {
                asked.add("third");
                return true;
            }

            @Override
            public MessageInfo messageInfoFor(Class<?> messageType) {
                return null;
            }
        };
        MessageInfoSource first = new MessageInfoSource() {
            @Override
            public boolean isSupported(Class<?> messageType) {
                asked.add("first");
                return false;
            }

            @Override
            public MessageInfo messageInfoFor(Class<?> messageType) {
                return null;
            }
        };
        // For MediaHeaderMessage the first source declines and the built-in factory answers, so
        // asked holds only "first". For String the third source would say yes, yet the composite
        // still reports it unsupported and throws, so only the first two sources take part.
        CompositeMessageInfoFactory composite = new CompositeMessageInfoFactory(first, MessageInfoFactory.INSTANCE, never);
        assertTrue(composite.messageInfoFor(MediaHeaderMessage.class) instanceof SchemaInfo);
        assertEquals(Arrays.asList("first"), asked);
        assertFalse(composite.isSupported(String.class));
        UnsupportedOperationException error = assertThrows(UnsupportedOperationException.class, () -> composite.messageInfoFor(String.class));
        assertEquals("No factory is available for message type: java.lang.String", error.getMessage());
        assertFalse(asked.contains("third"));
    }
}
