package game;

import java.util.Random;

import tiles.BlockTile;
import tiles.EmptyTile;
import tiles.OperationTile;
import tiles.Tile;

/**
 * Board of 9x9 cells. Cells with both indices even are spaces the player stands on, cells with
 * both odd are always blocks, and the rest are connectors between two spaces.
 */
public class Map {
	/**
	 * La largeur de la map en espaces (sans compter les cases entre les espaces)
	 */
	public static final int width = 9;
	public static final int height = 9;
	public static Tile tiles[][] = new Tile[height][width];
	public static Random random = new Random(Constants.seed); 
	
	public static void init() {
		for (int i = 0; i < height; i++) {
			for (int j = 0; j < width; j++) {
				Tile tile;
				
				// j is the column (x) and i the row (y), matching isBlocked(x, y) and tiles[y][x].
				boolean oddx = j % 2 == 1, oddy = i % 2 == 1;
				if (oddx && oddy) {
					tile = new BlockTile();
				} else if (oddx || oddy) {
					// About 80% of connectors get an operation, and the rest are blocked.
					if (random.nextFloat() > 0.2) {
						// + and - appear twice, so each has a 1/3 chance, while / and x each have
						// 1/6.
						char opers[] = { '+', '-', '+', '-', '/', 'x' };
						char oper = opers[random.nextInt(opers.length)];
						
						// Gives 1 to 5, or 2 to 6 for / and x, so they never multiply or divide by
						// 1.
						int number = random.nextInt(5) + 1;
						if (oper == '/' || oper == 'x') number++; //Eviter le x1
						
						tile = new OperationTile(oper + "" + number);
					} else {
						tile = new BlockTile();
					}
				} else {
					tile = new EmptyTile();
				}
				
				tile.y = i;
				tile.x = j;
				tiles[i][j] = tile;
			}
		}
	}

	/**
	 * Flood fill over the 5x5 spaces from space (0,0). Space (i, j) is tiles[2i][2j], and the
	 * connector to a neighbour sits halfway between them. True only if every space is reachable.
	 */
	public static boolean isConnexe() {
		//On considère que ce sont des carrés, sinon ça ne marche pas
		int connexeTest[][] = new int[5][5];
		
		/*
		 * 0: faux, 1: en cours d'exploration, 2: vrai
		 */
		for (int i = 0; i < connexeTest.length; i++) {
			for (int j = 0; j < connexeTest[i].length; j++) {
				connexeTest[i][j] = 0;
				if (i == 0 && j == 0) connexeTest[i][j] = 1;
			}
		}
		
		// 28 passes is enough: every pass that does not end the loop marks at least one new space
		// out of 25.
		l1: for (int k = 0; k < connexeTest.length * connexeTest[0].length + 3; k ++) {
			boolean breakOrNot = true;
			
			for (int i = 0; i < connexeTest.length; i++) {
				for (int j = 0; j < connexeTest[i].length; j++) {
					if (connexeTest[i][j] == 1) {
						boolean down = i > 0, left = j > 0, right = j < connexeTest[0].length - 1, up = i < connexeTest.length - 1;
						if (down && !isBlocked(j * 2, i * 2 - 1) && connexeTest[i - 1][j] == 0) {
							//Case de dessous non explorée, non bloquée entre la case actuelle et celle d'en dessous
							connexeTest[i - 1][j] = 1; //En cours d'exploration
							breakOrNot = false;
						}
						if (up && !isBlocked(j * 2, i * 2 + 1) && connexeTest[i + 1][j] == 0) {
							//Case au dessus non explorée, non bloquée entre la case actuelle et celle au dessus
							connexeTest[i + 1][j] = 1;
							breakOrNot = false;
						}
						if (left && !isBlocked(j * 2 - 1, i * 2) && connexeTest[i][j - 1] == 0) {
							//Case de gauche non explorée, non bloquée entre la case actuelle et celle de gauche
							connexeTest[i][j - 1] = 1;
							breakOrNot = false;
						}
						if (right && !isBlocked(j * 2 + 1, i * 2) && connexeTest[i][j + 1] == 0) {
							//Case de droite non explorée, non bloquée entre la case actuelle et celle de droite
							connexeTest[i][j + 1] = 1;
							breakOrNot = false;
						}
						connexeTest[i][j] = 2; //Exploration terminée
					}
				}
			}
			
			if (breakOrNot) break l1;
		}
		
		for (int i = 0; i < connexeTest.length; i++) {
			for (int j = 0; j < connexeTest[i].length; j++) {
				if (connexeTest[i][j] == 0) return false;
			}
		}
		
		return true;
	}
	
	/**
	 * x is the column and y the row. Both must be in 0..8.
	 */
	public static boolean isBlocked(int x, int y) {
		return tiles[y][x].block;
	}
	
	/**
	 * Draws tiles only, so the caller must wrap it in sb.begin()/end().
	 */
	public static void render() {
		for (int i = 0; i < height; i++) {
			for (int j = 0; j < width; j++) {
				tiles[i][j].render();
			}
		}

	}
}
