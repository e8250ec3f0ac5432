/*
 * Channel implementation whose sub-channel id is always the fixed string "bm7".
 */
package com.game.sdk;

import com.game.channel.IGameChannel;

public class GameChannel implements IGameChannel {

	@Override
	public String getSubChannel(){
		return "bm7";
	}
	
}
