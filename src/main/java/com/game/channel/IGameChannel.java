/*
 * Declares a single method that returns the game's sub-channel name as a string.
 */
package com.game.channel;

/**
 * The game's sub-channel, reported by SDKActivity.getSubChannel().
 */
public interface IGameChannel {
    public String getSubChannel();
}
