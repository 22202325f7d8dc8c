/*
 * Draws tinted circles by scaling one of four circle textures, the one closest to the requested
 * size; colour and alpha are shared static state set before drawing.
 */
package data;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;

import java.util.HashMap;

public class CircleDrawer {
	static HashMap<Integer, Sprite> circles;
	
	static int[] sizes = new int[]{100,200,500,1000};
	
	public static float r = 100, g = 100, b = 100;
	
	public static float a = 1;
	
	public static void setColor(float ra, float ga, float ba){
		CircleDrawer.r = ra;
		CircleDrawer.g = ga;
		CircleDrawer.b = ba;
	}
	
	public static void drawCircle(float x, float y, float radius){
		// The radius becomes a target size: radius 100 gives 240, the nearest texture is 200, and
		// the scale is 1.2.
		radius *= 2.4;
		// Textures load on the first draw, so a graphics context must exist by then.
		if(circles == null){
			circles = new HashMap<>();
			for(int s : sizes){
				Texture t = new Texture(Gdx.files.internal("circle"+s+".png"));
				t.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
				circles.put(s, new Sprite(t));
			}
		}
		
		int betterSize = 1000;		
		int minVal = 10000;
		
		// pick the texture whose size is closest to the wanted diameter
		for(int s : sizes){
			int dif = (int) Math.abs(radius-s);
			if(dif < minVal){
				minVal = dif;
				betterSize = s;
			}
		}
		
		Sprite toChange = circles.get(betterSize);
		
		toChange.setColor(r,g,b,1);
		toChange.setScale(radius/toChange.getWidth());
		
		// Sprite scales around its centre, so offsetting by half the unscaled width keeps the
		// circle centred on x, y.
		toChange.setPosition(x-toChange.getWidth()/2, y-toChange.getWidth()/2);
		
		toChange.draw(GSB.sb,a);
	}
	
	
	
}
