// Stand-in for the Simple Voice Chat plugin API (de.maxhenkel.voicechat.api), which no registry serves.
package de.maxhenkel.voicechat.api.events;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/** Keeps each registered handler so that a posted event reaches the handlers of its type. */
public class EventRegistration {
    private final List<Object[]> handlers = new ArrayList<>();

    public <T> void registerEvent(Class<T> type, Consumer<T> handler) {
        handlers.add(new Object[] {type, handler});
    }

    @SuppressWarnings("unchecked")
    public void post(Object event) {
        for (Object[] entry : handlers) {
            if (((Class<?>) entry[0]).isInstance(event)) {
                ((Consumer<Object>) entry[1]).accept(event);
            }
        }
    }
}
