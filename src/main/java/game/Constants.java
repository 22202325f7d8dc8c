package game;

/**
 * The seed is taken once at class load as a value from 0 to 999, so each launch usually gets
 * different maps and goals.
 */
public class Constants {
	/*
	 * Taille d'une case en pixels
	 */
	public static final int tileSize = 54;
	/*
	 * Décalage entre les cases
	 */
	public static final int offset = 8;
	/*
	 * Le seed du projet
	 */
	public static final int seed = (int) (System.currentTimeMillis() % 1000);
	/*
	 * La taille de la police d'écriture
	 */
	public static final int fontSize = 20;
}
