/*
 * Singleton message-info source for GeneratedMessage subclasses. A type is supported when it is
 * assignable to GeneratedMessage, and its info comes from the class's default instance. A failed
 * lookup becomes a RuntimeException naming the class. An unsupported type gets an
 * IllegalArgumentException.
 */
package com;

public final class MessageInfoFactory implements MessageInfoSource {

    public static final MessageInfoFactory INSTANCE;

    static {
        MessageInfoFactory factory = new MessageInfoFactory();
        INSTANCE = factory;
    }

    @Override
    public final boolean isSupported(Class<?> clazz) {
        return GeneratedMessage.class.isAssignableFrom(clazz);
    }

    @Override
    public final MessageInfo messageInfoFor(Class<?> clazz) {
        String message;
        if(GeneratedMessage.class.isAssignableFrom(clazz)) {
            try {
                // The default instance's dynamicMethod is called with 3 and two nulls, and the
                // result is cast to MessageInfo. Any exception, including a failed cast, is
                // wrapped below.
                return (MessageInfo)GeneratedMessage.getDefaultInstance(clazz.asSubclass(GeneratedMessage.class)).dynamicMethod(3, null, null);
            }
            catch(Exception exception) {
                String name = clazz.getName();
                // When the name is empty both branches give the same text, since the prefix plus
                // an empty name is the prefix itself.
                if(name.length() != 0) {
                    message = "Unable to get message info for "+name;
                }
                else {
                    String emptyMessage = new String("Unable to get message info for ");
                    message = emptyMessage;
                }
                throw new RuntimeException(message, exception);
            }
        }
        String name = clazz.getName();
        if(name.length() == 0) {
            String emptyMessage = new String("Unsupported message type: ");
            throw new IllegalArgumentException(emptyMessage);
        }
        throw new IllegalArgumentException("Unsupported message type: "+name);
    }
}
