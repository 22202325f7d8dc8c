/*
 * Runs the game. It keeps generating maps until all empty cells are connected, then renders the
 * map, the player and the HUD, and moves the player. Each time the player's value equals the goal,
 * it starts a new round, and after ten rounds it passes the elapsed time to FinalView.
 */
package screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;

import data.FontManager;
import data.GSB;
import data.ScreenManager;

import game.Constants;
import game.Map;
import game.Player;

public class GameView implements Screen {
	Player player = new Player();
	int goal ;
	public GameView () {
		GSB.init();
		
		// Regenerates until isConnexe confirms that every empty cell can be reached from the
		// start.
		do {
			Map.init();
		} while (! Map.isConnexe());
		// The first goal is in 0..29; later goals are drawn in 2..29.
		goal = Map.random.nextInt(30);
		
		FontManager.get(Constants.fontSize).setColor(119 / 255f, 110 / 255f, 101 / 255f, 1);
		FontManager.get(Constants.fontSize, 1).setColor(Color.BLUE);
		initial = System.currentTimeMillis();
	}

	int score = 0;
	
	long initial;
	
	@Override
	public void show() {
		
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(187 / 255f, 173 / 255f, 160 / 255f, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		int seconds = (int) ((System.currentTimeMillis() - initial) / 1000L);
		
		GSB.sb.begin();
		Map.render();
		player.render();
		FontManager.get(Constants.fontSize).draw(GSB.sb, "But : " + goal, 229, 578);
		FontManager.get(Constants.fontSize).draw(GSB.sb, "Temps : " + seconds + " s", 40, 578);
		// With score 9, one round remains, so the label is singular.
		FontManager.get(Constants.fontSize).draw(GSB.sb, "Restant" + (score == 9 ? "" : "s") +  " : " + (10 - score), 358, 578);
		GSB.sb.end();
		
		// The update runs after drawing, so a move shows up on the next frame.
		player.update(delta);
		
		if (player.numerator == goal && player.denominator == 1) {
			/*
			 * Si le joueur a atteint son objectif
			 */
			goal = Map.random.nextInt(28) + 2;
			// The denominator is already 1 here because the goal check requires it.
			player.numerator = 1;
			score ++;
			do {
				Map.init();
			} while (! Map.isConnexe());
			// The win check runs after the new map is built.
			if (score == 10) {
				FinalView.setTemps(initial);
				ScreenManager.setScreen("final");
			}
		}
	}

	@Override
	public void resize(int width, int height) {
		GSB.resize(width, height);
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
