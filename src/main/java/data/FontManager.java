/*
 * Builds BitmapFonts from one TrueType file and caches them by pixel size and an instance number,
 * so callers can hold separate fonts of the same size. The generator is created lazily on the
 * first request, and the one shared parameter object is resized before each generation.
 */
package data;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;

import java.util.HashMap;

public class FontManager {
	
	static FreeTypeFontGenerator generator;
	static FreeTypeFontGenerator.FreeTypeFontParameter parameter;
	/**
	 * The outer key is the size and the inner key is the instance number, so get(24) and get(24,1)
	 * return two distinct size-24 fonts.
	 */
	static HashMap<Integer,HashMap<Integer, BitmapFont>> fonts = new HashMap<>();
	static boolean initialize = true;
	public static BitmapFont get(int size){
		return get(size,0);
	}
	
	private static void initializeGenerator(){
		generator = new FreeTypeFontGenerator(Gdx.files.internal("helvetica-neue-bold.ttf"));
		parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
		initialize = false;
	}
	
	public static BitmapFont get(int size,int specialInstance){		
		if(initialize)initializeGenerator();

		if(fonts.get(size) == null){
			try{
			
				parameter.size = size;	
				fonts.put(size, new HashMap<>());
				
				fonts.get(size).put(specialInstance, generator.generateFont(parameter));		
				fonts.get(size).get(specialInstance).setColor(Color.DARK_GRAY);
			
			
				
			}catch(Exception e){
				// A failed generation ends the whole process with status 1.
				System.out.println("Impossible de génerer cette taille (oui c'est WTF) : " + size);
				e.printStackTrace();
				System.exit(1);
			}
		}
		// Reached when the size already exists but this instance number does not yet.
		if(fonts.get(size).get(specialInstance) == null){
			try{
			
				parameter.size = size;			
				fonts.get(size).put(specialInstance, generator.generateFont(parameter));		
				fonts.get(size).get(specialInstance).setColor(Color.DARK_GRAY);
			
			}catch(Exception e){
				System.out.println("Impossible de génerer cette taille (oui c'est WTF) : " + size);
				e.printStackTrace();
				System.exit(1);
			}
		}
		return fonts.get(size).get(specialInstance);
	}
	
	/**
	 * Generates a fresh black font on every call without caching it, so the caller keeps the only
	 * reference.
	 */
	public static BitmapFont getInstance(int size){
		if(initialize)initializeGenerator();
		
		parameter.size = size;
		BitmapFont b = generator.generateFont(parameter);
		b.setColor(Color.BLACK);
		return b;
	}
	
	
	
}
