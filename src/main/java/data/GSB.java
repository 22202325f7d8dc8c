package data;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * The one sprite batch and camera that all drawing shares.
 */
public class GSB {
	public static SpriteBatch sb;
	public static OrthographicCamera camera;
	
	public static void init(){
		sb = new SpriteBatch();
		camera = new OrthographicCamera();
	}
	
	/**
	 * One world unit per pixel, so the board keeps its own size in any window.
	 */
	public static void resize(int width, int height){
		camera.viewportWidth = width;
		camera.viewportHeight = height;
	}
	
	public static void update(){
		camera.update();
		sb.setProjectionMatrix(camera.combined);
	}
}
