package com;

/**
 * The schema of a message type: its default instance, its encoded field info and the objects that
 * the info names.
 */
public final class SchemaInfo implements MessageInfo {
    public final GeneratedMessage defaultInstance;
    public final String info;
    public final Object[] objects;

    public SchemaInfo(GeneratedMessage defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
    }
}
