/*
 * A walkable tile holding an operator and an integer, such as "+3" or "x2", drawn as text on top
 * of its texture. newValues applies the operation to a fraction, and inverseOperation swaps it for
 * its opposite so that crossing the tile again undoes it.
 */
package tiles;

import com.badlogic.gdx.utils.Align;

import data.FontManager;
import data.GSB;

import game.Constants;

public class OperationTile extends Tile {
	private String operation = "+ 0";
	boolean inversed = false;
	
	public OperationTile(String operation) {
		super();
		this.block = false;
		this.setOperation(operation);
	}

	
	@Override
	public void render () {
		super.render();
		FontManager.get(Constants.fontSize, inversed ? 1 : 0).draw(GSB.sb, operation, 
				(x * Constants.tileSize + Constants.tileSize / 2) + (x * Constants.offset), 
				(y * Constants.tileSize + Constants.tileSize / 2) + (Constants.fontSize / 4 + 1) + (y * Constants.offset), 0, Align.center, false);
	}
	public void setOperation (String operation) {
		if (isValid(operation)) this.operation = operation;
	}
	
	/**
	 * Spaces are removed first; the first character must be one of + - / x and the rest must parse
	 * as an int.
	 */
	private boolean isValid(String operation) {
		String toTest = operation.replace(" ", "");
		char oper = toTest.charAt(0);
		
		if (oper != '+' && oper != '/' && oper != '-' && oper != 'x') return false;
		// setOperation ignores strings that fail this test and keeps the previous value.
		String numba = toTest.substring(1, toTest.length());
		
		try {
			Integer.parseInt(numba);
		} catch (NumberFormatException e) {
			return false;
		}

		return true;
	}
	
	//Si on a déjà "emprunté" cette tuile case
	public void inverseOperation() {
		// inversed also selects the second font colour in render.
		inversed = ! inversed;
		String toTest = operation.replace(" ", "");
		char oper = toTest.charAt(0);
		
		if (oper == '/') {
			oper = 'x';
		} else if (oper == 'x') {
			oper = '/';
		} else if (oper == '+') {
			oper = '-';
		} else {
			oper = '+';
		}
		
		// Only the first character changes, so "+3" becomes "-3" and "x2" becomes "/2".
		operation = oper + "" + operation.substring(1, operation.length());
		
		if (inversed) {
			this.path = "empty264.png";
			
		} else {
			this.path = "empty64.png";
		}
		
		return;
	}
	
	public int[] newValues(int numerator, int denominator) {
		String toTest = operation.replace(" ", "");
		char oper = toTest.charAt(0);
		int numba = Integer.parseInt(toTest.substring(1, toTest.length()));
		
		switch (oper) {
		case '+':
			// Adds numba as denominator*numba / denominator: 3/2 with "+4" becomes 11/2.
			numerator += denominator * numba;
			break;
		case '-':
			numerator -= denominator * numba;
			break;
		case '/':
			// Dividing scales the denominator: 3/2 with "/4" becomes 3/8; the result is not
			// reduced here.
			denominator = denominator * numba;
			break;
		case 'x':
			numerator = numerator * numba;
			break;
		}
		return new int[] {numerator, denominator};
	}
}
