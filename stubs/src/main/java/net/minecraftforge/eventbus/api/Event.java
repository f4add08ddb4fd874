// Stand-in for Forge's event bus (net.minecraftforge.eventbus.api): the base class of every event.
package net.minecraftforge.eventbus.api;

/**
 * Forge's Event also carries cancellation and a result; this stub's has neither.
 */
public class Event {
}
