/*
 * Ghost that patrols along x. On every fifth call, deplacer adds 2 to xInit for amplitude steps,
 * idles one step, then subtracts 1 per step until mouvement reaches 3*amplitude and resets to
 * start again. getImage shows the second sprite while the harmless countdown runs and decrements
 * it on each call.
 */
package Ennemis;

import game.Player;

import java.awt.Image;
import java.util.Random;

import javax.swing.ImageIcon;

public class Fantome2 extends Fantome {
	private ImageIcon img1, img2, img3;
	private int xInit, yInit;
	private int x, y;
	private int etat;
	private int cptInofensif=0;
	private int mouvement,amplitude,vitesse;
	private Random sRand;

	public Fantome2(int x, int y) {
		this.x = x; this.y = y;
		this.xInit = x; this.yInit = y;
		this.mouvement=0;
		// amplitude falls in 110..289, so one outward run shifts xInit by 220 to 578 pixels.
		this.amplitude = 110 + (int)(Math.random()*180);
		this.sRand = new Random();

		this.img1 = new ImageIcon(this.getClass().getResource("/Images/Ennemis/fantome4.png"));
		this.img2 = new ImageIcon(this.getClass().getResource("/Images/Ennemis/fantome5.png"));
		random();
		vitesse = 0;
	}

	public void deplacer() {
		vitesse++;
		// le fantome ne bouge qu'une image sur cinq
		if (vitesse % 5 == 0) {
			if (this.mouvement<this.amplitude) {
				this.xInit+= 2;
				this.mouvement++;
			}
			else if(this.mouvement == this.amplitude){
				this.mouvement++;
			}
			else if (this.mouvement < this.amplitude*3) {
				this.xInit--;
				this.mouvement++;
			}
			else{
				this.mouvement = 0;
			}
		}
		// The counter only needs to stay bounded, since only vitesse % 5 is used. It goes to 7001,
		// which is not a multiple of 5, before dropping to 0.
		if(vitesse>7000)vitesse=0;
	}

	public void collision(Player player) {
		// The hit window is fixed relative to the player: with player x at -100, xInit must lie
		// strictly between 380 and 419. Its y bounds use offsets 200 and 230, wider than
		// Fantome1's 190 and 210.
		if(-player.getX() + 280<xInit && -player.getX() + 319>xInit && player.getY() + 200<540-yInit && player.getY() + 230>520-yInit && cptInofensif==0){
			player.getSound().jouerHurt();
			player.decHP(1);
			cptInofensif = 800;
		}
	}

	public Image getImage() {
		if (cptInofensif>0) {
			cptInofensif--;
			return this.img2.getImage();
		}
		else {
			return this.img1.getImage();
		}
	}

	public int getX(){
		return x;
	}
	public int getY(){
		return y;
	}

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

	public int random(){
		if(sRand.nextInt()>0){
			return 1;
		}else{
			return -1;
		}
	}
}
