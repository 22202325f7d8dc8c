/*
 * Keeps the player's value as a fraction plus its grid cell, and moves it two cells at a time
 * across the operation tile in between. update reads the arrow keys and calls goTo, which computes
 * the crossed tile's result ahead of time. Halfway through the slide, doTheChanges applies that
 * result, flips the tile's operation so crossing back undoes it, and reduces the fraction. render
 * uses the same animation fields to draw the sprite between cells.
 */
package game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.utils.Align;

import data.FontManager;
import data.GSB;
import data.TextureManager;

import tiles.OperationTile;

public class Player {
	//numerator / denominator
	public int numerator = 1, denominator = 1, x = 0, y = 0, nextX = 0, nextY = 0, averageX = 0, averageY = 0;
	
	boolean inAnimation = false, changedDone = false;
	/**
	 * animationProgression goes from 0 to 1 over animationTime seconds.
	 */
	float animationTime = 0.2f, animationProgression = 0.0f;
	int toChange[];
	
	BitmapFont bigFont;
	BitmapFont smallFont = FontManager.getInstance(Constants.fontSize - 8);
	BitmapFont useFont;
	
	public Player() {
		smallFont.setColor(Color.RED);

		bigFont = FontManager.getInstance(Constants.fontSize - 3);
		bigFont.setColor(Color.RED);
		
		useFont = bigFont;
	}
	
	//Initialisation de nextX, nextY, averageX, averageY et de l'animation
	private void goTo(int gotox, int gotoy) {
		nextX = gotox;
		nextY = gotoy;
		// Player cells sit on even indices, so the midpoint is the odd tile being crossed; moving
		// from x 0 to 2 gives averageX 1.
		averageX =  (gotox + this.x) / 2;
		averageY =  (gotoy + this.y) / 2;
		
		// update only starts a move when this midpoint is not blocked, and Map.init fills the
		// non-blocked odd tiles with OperationTile, so the cast matches the generated map.
		toChange = ((OperationTile)Map.tiles[averageY][averageX]).newValues(numerator, denominator);

		inAnimation = true;
	}
	
	//A mi-chemin de l'animation on effectue les changements
	private void doTheChanges() {
		((OperationTile)Map.tiles[averageY][averageX]).inverseOperation();
		numerator = toChange[0];
		denominator = toChange[1];
		simplify();
		changedDone = true;
		
		// A whole number fits in the big font; a fraction needs two stacked lines in the small
		// one.
		if (denominator == 1) {
			useFont = bigFont;
		} else {
			useFont = smallFont;
		}
	}
	
	public void update(float delta) {
		if (inAnimation) {
			// With delta 0.05, each frame adds 0.25: the changes fire on the third frame (0.75)
			// and the move ends on the fourth (1.0).
			animationProgression  = animationProgression  + (delta/animationTime);
			// changedDone makes sure the tile is applied and flipped only once per move.
			if (animationProgression  > 0.5f && ! changedDone) doTheChanges();
			if (animationProgression >= 1) {
				inAnimation = false;
				changedDone = false;
				animationProgression = 0.0f;
				x = nextX;
				y = nextY;
			}
		}
		if (!inAnimation) {
			if (Gdx.input.isKeyPressed(Input.Keys.LEFT)) { //x - 2 parce qu'on doit se déplacer de 2 cases parfois.
				// Both the target cell and the tile between must be open; x is always even, so x
				// != 0 means x >= 2.
				if (x != 0 && ! Map.isBlocked(x - 2, y) && !Map.isBlocked(x - 1, y)) {
					goTo(x-2, y);
				}
			}
			if (Gdx.input.isKeyPressed(Input.Keys.RIGHT)) {
				// x < 7 with a width of 9 keeps the target x + 2 at index 8 or below.
				if (x < Map.width - 2 && ! Map.isBlocked(x + 2, y) && !Map.isBlocked(x + 1, y)) {
					goTo(x+2,y);
				}
			}
			if (Gdx.input.isKeyPressed(Input.Keys.UP)) {
				if (y < Map.height - 2 && ! Map.isBlocked(x, y + 2) && !Map.isBlocked(x, y + 1)) {
					goTo(x,y+2);
				}
			}
			if (Gdx.input.isKeyPressed(Input.Keys.DOWN)) {
				if (y != 0 && ! Map.isBlocked(x, y - 2) && !Map.isBlocked(x, y - 1)) {
					goTo(x,y-2);
				}
			}
		}
	}

	//Simplifie les fractions
	private void simplify() {
		boolean sign = numerator < 0;

		if (sign) numerator *= -1;

		// Takes the absolute value first, so the gcd loop below only works on non-negative
		// numbers.
		int a = Math.max(denominator, numerator), b = Math.min(numerator, denominator);
		// When the smaller part is 1 there is nothing to reduce.
		if (b == 1) {
			if (sign) numerator *= -1;
			return;
		}
		
		// Euclid's algorithm: for 6/4 it goes (6,4) to (4,2) to (2,0), so the gcd is 2 and the
		// result is 3/2. A numerator of 0 skips the loop and ends as 0/1.
		while (b != 0) {
			a %= b;
			int tmp = a;
			a = b;
			b = tmp;
		}
		
		numerator = numerator / a;
		denominator = denominator / a;
		
		if (sign) numerator *= -1;
	}
	
	public void render() {
		// Gives the tile centre in pixels with a stride of 62: for x = 2 that is 108 + 27 + 16 =
		// 151.
		float renderX = (x * Constants.tileSize + Constants.tileSize / 2) + (x * Constants.offset),
				renderY = (y * Constants.tileSize + Constants.tileSize / 2) 
				+ ((useFont == bigFont) ? Constants.fontSize / 4 : Constants.fontSize / 4 - 2) 
				+ (y * Constants.offset);
		
		float offsetY = 0;
		float offsetX = 0;
		
		if (inAnimation) {
			// Slides the sprite linearly toward the next cell, in step with animationProgression.
			offsetX = (animationProgression * (nextX - x) * (Constants.tileSize + Constants.offset));
			offsetY = (animationProgression * (nextY - y) * (Constants.tileSize + Constants.offset));
		}
		
		if (denominator == 1) {
			GSB.sb.draw(TextureManager.get("player64.png"), 
					(x * (Constants.tileSize + Constants.offset)) + offsetX,
					(y * (Constants.tileSize + Constants.offset)) + offsetY);
			bigFont.draw(GSB.sb, numerator + "", renderX + offsetX, renderY + offsetY, 0, Align.center, false);
		} else {
			GSB.sb.draw(TextureManager.get("player642.png"),
					(x * (Constants.tileSize + Constants.offset)) + offsetX,
					(y * (Constants.tileSize + Constants.offset)) + offsetY);
			// Draws the numerator 15 px above the centre and the denominator 12 px below it.
			useFont.draw(GSB.sb, numerator + "", renderX + offsetX, renderY + offsetY + 15, 0, Align.center, false);
			useFont.draw(GSB.sb, denominator + "", renderX + offsetX, renderY + offsetY - 12, 0, Align.center, false);
		}
	}


}
