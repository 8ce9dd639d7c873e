/* Stand-in for the game server's plugin API. */
package net.risingworld.api.ui.style;

public enum Pivot { MiddleCenter }
