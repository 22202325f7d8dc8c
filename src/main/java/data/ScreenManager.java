/*
 * Keeps named screens in a static map and acts as a single Screen whose lifecycle calls all go to
 * whichever screen is current.
 */
package data;

import com.badlogic.gdx.Screen;

import java.util.HashMap;

public class ScreenManager implements Screen{

	
	public static HashMap<String,Screen> screens = new HashMap<String, Screen>();
	static Screen currScreen;

	
	public static void setStringToScreen(String s,Screen scr){
		screens.put(s, scr);
		// Registering also makes the new screen current, so the last one registered stays current
		// until setScreen changes it.
		currScreen = scr;
	}
	
	public static void setScreen(String screen){
		// An unknown name yields null, and the show call that follows then throws.
		currScreen = screens.get(screen);
		currScreen.show();
	}
	public static Screen getScreen(String screen){
		return screens.get(screen);
	}
		
	@Override
	public void show () {
		currScreen.show();
	}
	
	@Override
	public void render(float delta) {
		currScreen.render(delta);
	}

	@Override
	public void resize (int width, int height) {
		currScreen.resize(width, height);
	}
	
	@Override
	public void pause () {
		currScreen.pause();
	}
	
	@Override
	public void resume () {
		currScreen.resume();
	}
	
	@Override
	public void hide () {
		currScreen.hide();
	}
	
	@Override
	public void dispose () {
		currScreen.dispose();
	}
}
