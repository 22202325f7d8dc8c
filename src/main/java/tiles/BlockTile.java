/*
 * Impassable tile: it sets block and uses the block texture.
 */
package tiles;

public class BlockTile extends Tile {
	public BlockTile() {
		super();
		this.block = true;
		path = "block64.png";
	}
}
