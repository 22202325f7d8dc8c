/*
 * A walkable tile that is drawn with Tile's default texture.
 */
package tiles;

public class EmptyTile extends Tile {
	
	public EmptyTile() {
		super();
		this.block = false;
	}

	@Override
	public void render() {
		super.render();
	}
}
