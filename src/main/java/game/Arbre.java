/*
 * Static scenery, a tree or a wall picked by type, placed at a fixed world anchor. depX and depY
 * shift its drawn position by the scroll offset. visible uses a 740-pixel vertical range, against
 * the ghosts' 640.
 */
package game;

import java.awt.Image;

import javax.swing.ImageIcon;

public class Arbre{
	ImageIcon img;
	int xInit, yInit;
	int x, y;
	public Arbre(int type, int x, int y){
		this.x = x; this.xInit = x;
		this.y = y; this.yInit = y;
		// Type must be 1 to 4. Any other value prints an error and ends the whole program through
		// System.exit.
		if (type == 1){  this.img = new ImageIcon(this.getClass().getResource("/Images/MapDecors/arbre1.png"));}
		else if (type == 2){ this.img = new ImageIcon(this.getClass().getResource("/Images/MapDecors/arbre2.png"));}
		else if (type == 3){ this.img = new ImageIcon(this.getClass().getResource("/Images/MapDecors/arbre3.png"));}
		else if (type == 4){ this.img = new ImageIcon(this.getClass().getResource("/Images/MapDecors/mur1.png"));}
		else{System.out.println("Erreur arbre");System.exit(0);}
	}

	public Image getImage(){
		return this.img.getImage();
	}

	public void depX(int i){
		this.x = i + this.xInit;
	}
	public void depY(int i){
		this.y = i + this.yInit;
	}

	public boolean visible(Player player){
		// For example, a player at y = 100 sees trees whose yInit lies in -640..840.
		if(Math.abs(xInit+player.getX())<=640 && Math.abs(yInit-player.getY())<=740){
			return true;
		}else{
			return false;
		}
	}

	public int getX() {
		return this.x;
	}
	public int getY() {
		return this.y;
	}

}
