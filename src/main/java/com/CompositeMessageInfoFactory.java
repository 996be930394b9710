/*
 * Chains message-info sources and asks them in order; the first one that supports a type answers
 * for it.
 */
package com;

public final class CompositeMessageInfoFactory implements MessageInfoSource {
    public final MessageInfoSource[] factories;

    public CompositeMessageInfoFactory(MessageInfoSource... factories) {
        this.factories = factories;
    }

    @Override
    public final boolean isSupported(Class<?> messageType) {
        MessageInfoSource[] sources = this.factories;
        // Exactly the first two sources are checked, so the array must hold at least two or
        // indexing throws.
        for (int i = 0; i < 2; i++) {
            if (sources[i].isSupported(messageType)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final MessageInfo messageInfoFor(Class<?> messageType) {
        MessageInfoSource[] sources = this.factories;
        // The first source that supports the type wins, so array order sets priority when both
        // match.
        for (int i = 0; i < 2; i++) {
            MessageInfoSource source = sources[i];
            if (source.isSupported(messageType)) {
                return source.messageInfoFor(messageType);
            }
        }
        // For an empty class name the exception text is the bare prefix; otherwise the name is
        // appended to it.
        String valueOf = String.valueOf(messageType.getName());
        throw new UnsupportedOperationException(valueOf.length() != 0 ? "No factory is available for message type: ".concat(valueOf) : new String("No factory is available for message type: "));
    }
}
