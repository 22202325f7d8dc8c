/*
 * Registers the two screens, makes the game screen current, then hands lifecycle calls to a
 * ScreenManager that forwards them.
 */
package com.jalnovel.numbers;

import com.badlogic.gdx.Game;

import data.ScreenManager;

import screens.FinalView;
import screens.GameView;

public class NumbersMain extends Game {
	
	@Override
	public void create () {	
		ScreenManager.setStringToScreen("final", new FinalView());
		ScreenManager.setStringToScreen("game",  new GameView());
		
		// Game.setScreen below calls show on the manager, which shows the game screen a second
		// time.
		ScreenManager.setScreen("game");
		
		this.setScreen(new ScreenManager());
	}

	

}
