// Stand-in for the mod loader's event base class.
package net.minecraftforge.event;

public class Event {
}
