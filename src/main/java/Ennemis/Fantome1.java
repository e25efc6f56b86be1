/*
 * Ghost that patrols along y. On every sixth call, deplacer adds 2 to yInit for amplitude steps,
 * idles one step, then subtracts 1 per step until mouvement reaches 3*amplitude and resets. It may
 * also pick a sideways drift of amplitude pixels, applied one pixel per step alongside. getImage
 * both picks the sprite and counts the harmless period down, so that period is measured in
 * getImage calls.
 */
package Ennemis;

import game.Player;

import java.awt.Image;
import java.util.Random;

import javax.swing.ImageIcon;

public class Fantome1 extends Fantome {
	private ImageIcon img1, img2, img3;
	private int xInit, yInit;
	private int x, y;
	private int etat;
	private int cptInofensif=0;
	private int mouvement,mouvement2,amplitude,vitesse;
	private Random sRand;

	public Fantome1(int x, int y) {
		this.x = x; this.y = y;
		this.xInit = x; this.yInit = y;
		this.mouvement=0;this.mouvement2=0;
		// amplitude falls in 110..289 because Math.random() is below 1, so the outward leg moves
		// yInit by 220 to 578 pixels.
		this.amplitude = 110 + (int)(Math.random()*180);
		this.sRand = new Random();

		this.img1 = new ImageIcon(this.getClass().getResource("/Images/Ennemis/fantome1.png"));
		this.img2 = new ImageIcon(this.getClass().getResource("/Images/Ennemis/fantome2.png"));
		this.img3 = new ImageIcon(this.getClass().getResource("/Images/Ennemis/fantome3.png"));
		random();
		vitesse = 0;
	}

	public void deplacer() {
		vitesse++;
		// le fantome ne bouge qu'une image sur six
		if (vitesse % 6 == 0) {
			if (this.mouvement2 < 0) {
				this.xInit++;
				this.mouvement2++;
			}
			else if (this.mouvement2 > 0) {
				this.xInit--;
				this.mouvement2--;
			}
			if (this.mouvement<this.amplitude) {
				this.yInit+= 2;
				this.mouvement++;
			}
			else if(this.mouvement == this.amplitude){
				// At the pause there is a 20% chance of no sideways drift, otherwise amplitude
				// pixels to a random side: positive mouvement2 decreases xInit and negative
				// increases it.
				if(Math.random()>0.8){
					this.mouvement2 = 0;
				}else{
					this.mouvement2 = random() * this.amplitude;
				}
				if (Math.random()<0.4) {
					// With 40% chance the ghost turns harmless for 150 frames, replacing any count
					// still running, including the 800 set by a hit.
					this.cptInofensif = 150;
				}
				this.mouvement++;
			}
			else if (this.mouvement < this.amplitude*3) {
				this.yInit--;
				this.mouvement++;
			}
			else{
				this.mouvement = 0;
				if(Math.random()>0.8){
					this.mouvement2 = 0;
				}else{
					this.mouvement2 = random() * this.amplitude;
				}
			}
		}
		// Resets at 701 to keep the counter small. Since 701 is not a multiple of 6, the gap
		// between move 696 and the next at 6 is 11 calls.
		if(vitesse>700)vitesse=0;
	}

	public void collision(Player player) {
		if(-player.getX() + 280<xInit && -player.getX() + 319>xInit && player.getY() + 190<540-yInit && player.getY() + 210>520-yInit && cptInofensif==0){
			player.getSound().jouerHurt();
			player.decHP(1);
			cptInofensif = 800;
		}
	}

	public Image getImage() {
		if (cptInofensif>0) {
			cptInofensif--;
			return this.img3.getImage();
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
