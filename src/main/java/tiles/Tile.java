/*
 * Base grid tile with grid coordinates, a blocking flag and a texture path; render places it at
 * its index times 62 pixels.
 */
package tiles;

import data.GSB;
import data.TextureManager;

import game.Constants;

public class Tile {
	public int x;
	public int y;
	public boolean block;
	protected String path = "empty64.png";
	
	public void render() {
		GSB.sb.draw(TextureManager.get(path), (x * Constants.tileSize) + (x * Constants.offset), 
				(y * Constants.tileSize) + (y * Constants.offset));
		
		
	}
}
