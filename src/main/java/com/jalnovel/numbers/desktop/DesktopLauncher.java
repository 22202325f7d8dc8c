/*
 * Starts the game in a desktop window through the LWJGL backend, 608 pixels square, with
 * four-sample multisampling for smoother edges.
 */
package com.jalnovel.numbers.desktop;

import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;
import com.jalnovel.numbers.NumbersMain;

public class DesktopLauncher {
	public static void main (String[] arg) {
		LwjglApplicationConfiguration config = new LwjglApplicationConfiguration();
		config.width = 608;
		config.height = 608;
		config.samples = 4;
		new LwjglApplication(new NumbersMain(), config);
	}
}
