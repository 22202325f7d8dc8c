/*
 * Runs the game on libGDX's headless backend and checks its board, moves, scoring, final screen,
 * camera and circle drawing through the screens' own objects. A GL20 proxy answers every GL call
 * without drawing, a keyboard reports only the key in the static field `pressed`, and each frame
 * lasts 0.15 s. `startGame` seeds the board's random source, creates the game and swaps a
 * recording batch into the shared batch slot before any frame is rendered. Tests move the player
 * with `press`, which renders three frames, and read what was drawn with `frame`.
 */
package screens;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.jalnovel.numbers.NumbersMain;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import data.CircleDrawer;
import data.FontManager;
import data.GSB;
import data.ScreenManager;
import data.TextureManager;
import game.Constants;
import game.Map;
import tiles.BlockTile;
import tiles.EmptyTile;
import tiles.OperationTile;
import tiles.Tile;

/**
 * Runs the game on the headless backend with a stand-in GL20 that draws nothing, a stand-in
 * keyboard and a batch that records what is drawn.
 */
public class NumbersTest {
	/**
	 * Static because the keyboard object built in the static setup reads it; -1 matches no key.
	 */
	static int pressed = -1;
	NumbersMain game;
	GameView view;
	RecordingBatch batch;

	@BeforeClass
	public static void startHeadless() {
		new HeadlessApplication(new ApplicationAdapter() {});
		// Any method returning another object type gets null from this proxy.
		Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class[] { GL20.class }, (proxy, method, args) -> {
			// Every shader compiles and links; every id asked for is 1.
			if (args != null && args[args.length - 1] instanceof IntBuffer) ((IntBuffer) args[args.length - 1]).put(0, 1);
			Class<?> type = method.getReturnType();
			return type == int.class ? 1 : type == boolean.class ? false : type == String.class ? "" : null;
		});
		Gdx.input = new MockInput() {
			@Override
			public boolean isKeyPressed(int key) {
				return key == pressed;
			}
		};
		Gdx.graphics = new MockGraphics() {
			@Override
			public float getDeltaTime() {
				return 0.15f;
			}
		};
	}

	@Before
	public void startGame() {
		batch = new RecordingBatch();
		// A fixed seed makes the first board, and so the draw count checked below, repeat on every
		// run.
		Map.random = new Random(7);
		game = new NumbersMain();
		game.create();
		view = (GameView) ScreenManager.getScreen("game");
		// Set after create so that every later draw goes through the recording batch.
		GSB.sb = batch;
		game.resize(608, 608);
	}

	@Test
	public void startShowsBoardPlayerAndTopLine() {
		assertTrue(ScreenManager.getScreen("final") instanceof FinalView);
		String text = frame();
		assertEquals(82, batch.count);
		assertSame(TextureManager.get("player64.png"), batch.drawnAt(0, 0));
		assertSame(TextureManager.get("block64.png"), batch.drawnAt(62, 62));
		assertEquals(1, view.player.numerator);
		assertTrue(text, text.contains("Temps : 0 s") && text.contains("But : " + view.goal) && text.contains("Restants : 10"));
	}

	@Test
	public void arrowKeysMoveAcrossOpenConnectorsOnly() {
		view.goal = 29;
		put(1, 0, new BlockTile());
		put(0, 1, new OperationTile("-7"));
		put(1, 2, new OperationTile("/4"));
		for (int key : new int[] { Input.Keys.RIGHT, Input.Keys.LEFT, Input.Keys.DOWN }) {
			press(key);
			assertEquals(0, view.player.x + view.player.y);
		}
		press(Input.Keys.UP);
		// Crossing "-7" at (0,1) takes the player two cells up: 1 - 7 = -6 at (0,2).
		assertValue(-6, 1, 0, 2);
		press(Input.Keys.RIGHT);
		// -6 / 4 = -3/2, kept in lowest terms, two cells right at (2,2).
		assertValue(-3, 2, 2, 2);
		frame();
		assertSame(TextureManager.get("empty264.png"), batch.drawnAt(62, 124));
		assertSame(TextureManager.get("player642.png"), batch.drawnAt(124, 124));
		// The crossed tile now holds the inverse operation.
		press(Input.Keys.LEFT);
		// The inverse of "/4" is x4, so -3/2 * 4 brings back -6.
		assertValue(-6, 1, 0, 2);
	}

	@Test
	public void goalReachedAsWholeNumberDrawsNewBoard() {
		view.goal = 3;
		put(0, 1, new OperationTile("/2"));
		put(1, 2, new OperationTile("x3"));
		Tile last = put(2, 3, new OperationTile("x2"));
		press(Input.Keys.UP);
		press(Input.Keys.RIGHT);
		// 1/2 after "/2", then 3/2 after "x3"; not a whole number, so the score stays 0.
		assertValue(3, 2, 2, 2);
		assertEquals(0, view.score);
		press(Input.Keys.UP);
		// 3/2 * 2 = 3 equals the goal, so the score rises and the value resets to 1/1.
		assertValue(1, 1, 2, 4);
		assertEquals(1, view.score);
		assertTrue(view.goal >= 2 && view.goal < 30);
		assertNotSame(last, Map.tiles[3][2]);
		assertTrue(Map.isConnexe());
		assertTrue(frame().contains("Restants : 9"));
	}

	@Test
	public void tenthGoalShowsFinalTime() {
		view.score = 9;
		view.goal = 4;
		put(0, 1, new OperationTile("+3"));
		// 1 + 3 = 4 reaches the goal with score 9, the tenth goal.
		press(Input.Keys.UP);
		assertTrue(frame().startsWith("Bravo ! Tu as gagné en 0 m "));
		FinalView.temps = 83050;
		// 83050 gives 83.05 s, shown as 1 m 23.05 s.
		assertEquals("Bravo ! Tu as gagné en 1 m 23.05 s !", frame());
	}

	@Test
	public void resizeKeepsBoardCentred() {
		for (String screen : new String[] { "game", "final" }) {
			ScreenManager.setScreen(screen);
			game.resize(1000, 700);
			// After resize(1000, 700), point 279 maps to 0 and 279 plus half of each window side
			// maps to 1, so one world unit stays one pixel and the view stays centred on 279.
			Vector3 centre = new Vector3(279, 279, 0).prj(GSB.sb.getProjectionMatrix());
			Vector3 corner = new Vector3(279 + 500, 279 + 350, 0).prj(GSB.sb.getProjectionMatrix());
			assertEquals(0, centre.x, 1e-4);
			assertEquals(0, centre.y, 1e-4);
			assertEquals(1, corner.x, 1e-4);
			assertEquals(1, corner.y, 1e-4);
		}
	}

	@Test
	public void circleIsTintedAndCentredFromNearestTexture() {
		CircleDrawer.setColor(1, 0, 0);
		batch.begin();
		CircleDrawer.drawCircle(300, 200, 100);
		batch.end();
		assertEquals(200, batch.lastTexture.getWidth());
		float[] v = batch.lastVertices;
		// Vertex x and y sit at indices 0, 1 and 10, 11: a 240-unit quad centred on (300, 200),
		// drawn from a 200-pixel texture.
		assertArrayEquals(new float[] { 180, 80, 420, 320 }, new float[] { v[0], v[1], v[10], v[11] }, 1e-3f);
		Color tint = new Color();
		Color.abgr8888ToColor(tint, v[2]);
		assertEquals(Color.RED, tint);
	}

	@Test
	public void walledOffSpaceMakesBoardUnconnected() {
		for (int y = 0; y < 9; y++) {
			for (int x = 0; x < 9; x++) {
				// Blocks sit at every cell whose x and y are both odd; the open cells stay joined.
				put(x, y, x % 2 == 1 && y % 2 == 1 ? new BlockTile() : new EmptyTile());
			}
		}
		assertTrue(Map.isConnexe());
		put(4, 3, new BlockTile());
		put(3, 4, new BlockTile());
		put(5, 4, new BlockTile());
		assertTrue(Map.isConnexe());
		put(4, 5, new BlockTile());
		// With (4,5) added, all four neighbours of (4,4) are blocks, so that cell is cut off.
		assertFalse(Map.isConnexe());
	}

	@Test
	public void invalidOperationIsRefused() {
		assertArrayEquals(new int[] { 6, 1 }, new OperationTile("x 3").newValues(2, 1));
		for (String operation : new String[] { "?3", "xa", "+" }) {
			assertArrayEquals(operation, new int[] { 2, 1 }, new OperationTile(operation).newValues(2, 1));
		}
	}

	/**
	 * Map.tiles is indexed by row first, so y comes before x.
	 */
	Tile put(int x, int y, Tile tile) {
		tile.x = x;
		tile.y = y;
		Map.tiles[y][x] = tile;
		return tile;
	}

	/** Holds the key for one frame, then lets the move end. */
	void press(int key) {
		pressed = key;
		// The first frame sees the key; the next two see none, each advancing 0.15 s.
		game.render();
		pressed = -1;
		game.render();
		game.render();
	}

	/** Renders one frame and returns the text that it drew. */
	String frame() {
		batch.count = 0;
		batch.text.setLength(0);
		game.render();
		return batch.text.toString();
	}

	void assertValue(int numerator, int denominator, int x, int y) {
		assertArrayEquals(new int[] { numerator, denominator, x, y },
				new int[] { view.player.numerator, view.player.denominator, view.player.x, view.player.y });
	}

	static class RecordingBatch extends SpriteBatch {
		final HashMap<String, Texture> draws = new HashMap<>();
		final StringBuilder text = new StringBuilder();
		final List<BitmapFont> fonts = Arrays.asList(FontManager.get(Constants.fontSize), FontManager.get(30));
		/**
		 * Counts only draws at a position; the vertex override's parameter of the same name hides
		 * this field.
		 */
		int count;
		Texture lastTexture;
		float[] lastVertices;

		Texture drawnAt(float x, float y) {
			// Both keys are built from floats, so drawnAt(62, 62) looks up "62.0,62.0"; a later
			// draw at the same point replaces an earlier one.
			return draws.get(x + "," + y);
		}

		@Override
		public void draw(Texture texture, float x, float y) {
			draws.put(x + "," + y, texture);
			count++;
			super.draw(texture, x, y);
		}

		@Override
		public void draw(Texture texture, float[] vertices, int offset, int count) {
			// A font draws its text from its cache, which holds only the text of this call.
			for (BitmapFont font : fonts) {
				// Skips fonts whose page is not the texture being drawn.
				if (font.getRegion().getTexture() != texture) continue;
				for (GlyphLayout layout : font.getCache().getLayouts()) {
					for (GlyphLayout.GlyphRun run : layout.runs) {
						for (BitmapFont.Glyph glyph : run.glyphs) text.append((char) glyph.id);
					}
				}
			}
			lastTexture = texture;
			// Copies only this call's span, since the caller may reuse its array.
			lastVertices = Arrays.copyOfRange(vertices, offset, offset + count);
			super.draw(texture, vertices, offset, count);
		}
	}
}
