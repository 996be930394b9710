/*
 * A message type with a repeated entry list, three byte blocks, a metadata reference and int
 * fields, whose generic behaviour is reached through dynamicMethod by an int code. The static
 * block builds the default instance and registers it in MessageBase.defaultInstances under this
 * class.
 */
package com;

public final class MediaHeaderMessage extends MessageBase<MediaHeaderMessage, MediaHeaderBuilder> implements MessageContract {
    public static final MediaHeaderMessage DEFAULT_INSTANCE;
    /**
     * Starts at 2, distinct from the 0 and 1 that dynamicMethod's default case stores.
     */
    public byte memoizedIsInitialized = 2;
    /**
     * Starts as the shared frozen empty list, so adding entries fails in ensureMutable until a
     * mutable list is assigned.
     */
    public CopyableList<EntryMessage> entries = (CopyableList<EntryMessage>) (CopyableList) ArrayBackedList.EMPTY;
    public int bitField;
    public int flags;
    public ByteBlock prefix;
    public ByteBlock suffix;
    public ByteBlock payload;
    public MetadataMessage metadata;

    @Override
    public final Object dynamicMethod(int i, Object obj, Object obj2) {
        switch (i) {
            case 1:
                return Byte.valueOf(this.memoizedIsInitialized);
            case 3:
                Object[] objArr = {"", "", "", EntryMessage.class, "", "", "", ""};
                return new SchemaInfo(DEFAULT_INSTANCE, "", objArr);
            case 4:
                return new MediaHeaderMessage();
            case 5:
                return new MediaHeaderBuilder();
            case 6:
                return DEFAULT_INSTANCE;
            default:
                this.memoizedIsInitialized = obj == null ? (byte) 0 : (byte) 1;
                return null;
        }
    }

    public MediaHeaderMessage() {
        ByteBlock empty = ByteBlock.EMPTY;
        this.prefix = empty;
        this.suffix = empty;
        this.payload = empty;
    }

    static {
        MediaHeaderMessage instance = new MediaHeaderMessage();
        DEFAULT_INSTANCE = instance;
        MessageBase.defaultInstances.put(MediaHeaderMessage.class, instance);
    }
}
