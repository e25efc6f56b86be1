/*
 * Base ghost enemy with a world anchor (xInit, yInit), a drawn position rebuilt from that anchor
 * by depX and depY, and a countdown during which it cannot hurt. collision costs the player one
 * hit point and arms the countdown. visible requires the anchor to be within 640 pixels of the
 * player on each axis.
 */
package Ennemis;

import game.Player;

import java.awt.Image;
import java.util.Random;

import javax.swing.ImageIcon;

public class Fantome {
	private ImageIcon img1, img2, img3;
	private int xInit, yInit;
	private int x, y;
	private int etat;
	private int cptInofensif=0;
	private Random sRand;

	public void deplacer(){

	}

	public void collision(Player player) {
		// contact avec le joueur : il perd un PV, puis le fantome reste inoffensif pendant 800 images
		if(-player.getX() + 280<xInit && -player.getX() + 319>xInit && player.getY() + 190<540-yInit && player.getY() + 210>520-yInit && cptInofensif==0){
			player.getSound().jouerHurt();
			player.decHP(1);
			cptInofensif = 800;
		}
	}

	public Image getImage() {
		return null;
	}

	public int getX(){
		return x;
	}
	public int getY(){
		return y;
	}

	/**
	 * The drawn position is the anchor plus the scroll offset passed in, e.g. xInit 300 with i =
	 * -50 gives x 250.
	 */
	public void depX(int i){
		this.x = i + this.xInit;
	}
	public void depY(int i){
		this.y = i + this.yInit;
	}

	public boolean visible(Player player){
		if(Math.abs(xInit+player.getX())<=640 && Math.abs(yInit-player.getY())<=640){
			return true;
		}else{
			return false;
		}
	}
	/**
	 * A positive random int gives 1, and zero or a negative one gives -1.
	 */
	public int random(){
		if(sRand.nextInt()>0){
			return 1;
		}else{
			return -1;
		}
	}
}
