// Stand-in for the Paper server API: something that happened on the server.
package org.bukkit.event;

public abstract class Event {
}
