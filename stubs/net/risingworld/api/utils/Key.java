/* Stand-in for the game server's plugin API. */
package net.risingworld.api.utils;

public enum Key { J, Escape }
