/*
 * Holds the HUD images (full heart, empty heart, game-over screen, coin icon) and the top-left
 * position and slot spacing that the game panel uses to lay out the hearts and coin count.
 */
package game;

import java.awt.Image;

import javax.swing.ImageIcon;

public class Hud {
	private ImageIcon img  = new ImageIcon(getClass().getResource("/Images/Hud/heart1.png"));
	private ImageIcon imgVide  = new ImageIcon(getClass().getResource("/Images/Hud/heart2.png"));
	private ImageIcon imgGameOver = new ImageIcon(getClass().getResource("/Images/Hud/GameOver.png"));
	private ImageIcon imgOr = new ImageIcon(getClass().getResource("/Images/Items/or.png"));
	
	private int x = 10;
	private int y = 10;
	/**
	 * Pixel spacing between heart slots; it also sets the vertical gap down to the coin row.
	 */
	private int decalage = 20;
	
	public Hud() {}
	
	public Image getImagePlein() {
		return img.getImage();
	}
	
	public Image getImageVide() {
		return imgVide.getImage();
	}
	
	public Image getImageGameOver() {
		return imgGameOver.getImage();
	}
	
	public Image getImageOr() {
		return imgOr.getImage();
	}
	
	public int getX() {
		return x;
	}
	
	public int getY() {
		return y;
	}
	
	public int getDecalage() {
		return decalage;
	}
}
