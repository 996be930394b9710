package com;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Base of the generated messages: each message class puts its default instance in
 * defaultInstances when it is initialised, and answers dynamicMethod calls (3 its schema, 4 a new
 * message, 5 a builder, 6 the default instance).
 */
public abstract class GeneratedMessage {
    public static final Map<Class<?>, GeneratedMessage> defaultInstances = new ConcurrentHashMap<>();

    public abstract Object dynamicMethod(int method, Object arg, Object arg2);

    /**
     * The default instance of the class, initialising the class first when it has not put one yet.
     */
    public static <T extends GeneratedMessage> T getDefaultInstance(Class<T> type) {
        GeneratedMessage instance = defaultInstances.get(type);
        if (instance == null) {
            try {
                Class.forName(type.getName(), true, type.getClassLoader());
            } catch (ClassNotFoundException exception) {
                throw new IllegalStateException(exception);
            }
            instance = defaultInstances.get(type);
        }
        if (instance == null) {
            throw new IllegalStateException("No default instance for " + type.getName());
        }
        return type.cast(instance);
    }
}
