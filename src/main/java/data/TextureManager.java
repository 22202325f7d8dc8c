package data;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;

import java.util.HashMap;

/**
 * Loads each image once, on the first call for its path.
 */
public class TextureManager {
	static HashMap<String, Texture> textures = new HashMap<>();
	
	public static Texture get(String path){
		Texture t = textures.get(path);
		if(t == null){
			t = new Texture(Gdx.files.internal(path));
			textures.put(path, t);
		}
		return t;
	}
}
