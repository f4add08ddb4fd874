// Stand-in for Forge's event bus (net.minecraftforge.eventbus.api): the bus a mod registers on.
package net.minecraftforge.eventbus.api;

public interface IEventBus {
    /** A class registers its static @SubscribeEvent methods; an object its instance methods. */
    void register(Object target);

    /** Calls every listener whose event parameter type accepts the event, in registration order. */
    void post(Event event);
}
