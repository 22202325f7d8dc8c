/*
 * End screen. setTemps stores the milliseconds elapsed since a start time, and render prints that
 * time as minutes, seconds and hundredths.
 */
package screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.utils.Align;

import data.FontManager;
import data.GSB;

import game.Map;

public class FinalView implements Screen {

	@Override
	public void show() {
		
	}

	public static long temps;
	public static void setTemps(long initial) {
		temps = System.currentTimeMillis() - initial;
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(187 / 255f, 173 / 255f, 160 / 255f, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		long seconds = temps / 1000L;
		// For temps = 83456: seconds = 83 and centieme = 8345 % 100 = 45, so it prints "1 m 23.45
		// s".
		long centieme = (temps / 10L) % 100L;
		
		GSB.sb.begin();
		FontManager.get(30).draw(GSB.sb, "Bravo ! Tu as gagné en " + (seconds/60L) + " m " + (seconds % 60L) + "." + String.format("%02d", centieme) +" s !", Map.width * 31, Map.height * 31, 0, Align.center, false);
		GSB.sb.end();
	}

	@Override
	public void resize(int width, int height) {
		GSB.resize(width, height);
		// 31 is half of tileSize + offset, so multiplying it by the tile count puts the camera
		// near the centre of the grid.
		GSB.camera.position.x = 31 * Map.width;
		GSB.camera.position.y = 31 * Map.height;
		GSB.update();
	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void hide() {

	}

	@Override
	public void dispose() {

	}

}
