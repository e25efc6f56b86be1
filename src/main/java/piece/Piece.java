package piece;

import game.Player;

import java.awt.Image;

import javax.swing.ImageIcon;

/**
 * Pièce d'or à ramasser.
 *
 */
public class Piece {

	/** Image de la pièce. */
	private ImageIcon img;
	/** Images pouvant contenir une autre image de la pièce. */
	private ImageIcon img2;
	private ImageIcon img3;
	private ImageIcon img4;
	/** Coordonnées de la pièce. */
	private int x, y;
	/** Coordonnées initiales de la pièce. */
	private int xInit, yInit;
	/** Compteur afin de visualiser l'évolution de l'animation de la pièce. */
	private int cptFin=0;
	/** Indicateur permettant de savoir si la pièce a déjà été ramasser.*/
	private boolean dejaPrise;
	/** Indicateur permettant de savoir si la pièce doit être supprimer.*/
	private boolean detruite;
	
	/** Constructeur de la pièce. 
	 * @param x position initiale en x de la pièce.
	 * @param y position initiale en y de la pièce.
	 * */
	public Piece(int x, int y){
		this.x=x;
		this.y= y;
		xInit = x;
		yInit = y;
		img = new ImageIcon(getClass().getResource("/Images/Items/or.png"));
		img2 = new ImageIcon(getClass().getResource("/Images/Items/or2.png"));
		img3 = new ImageIcon(getClass().getResource("/Images/Items/or3.png"));
		img4 = new ImageIcon(getClass().getResource("/Images/Items/or4.png"));
		dejaPrise = false;
		detruite = false;
	}
	
	/** Permet d'avoir l'image courante de la pièce qui change si le joueur l'a ramassé durant une certaine durée.
	 * @return l'image de la pièce.
	 * */ 
	public Image getImage(){
		// Drives the pickup animation; each call advances cptFin by one, so frame timing follows
		// repaint rate. After pickup: 1–6 shows img2, 7–12 img3, 13–18 img4. Once past 18 it stops
		// counting and flags the coin for removal.
		if (cptFin > 18) {
			detruite = true;
			return img4.getImage();}
		else if (cptFin > 12){
			cptFin++;
			return img4.getImage();}
		else if (cptFin > 6){
				cptFin++;
				return img3.getImage();
			}
		else if (cptFin >= 1) {	
				cptFin++;
				return img2.getImage();
			}
		else return img.getImage();
	}
	
	/** Donne la position en x de la pièce.
	 * @return la position en x de la pièce. */
	public int getX() { return x; }
	
	/** Donne la position en y de la pièce.
	 * @return la position en y de la pièce. */
	public int getY() { return y; }
	
	/** Ajoute une pièce au player si il y a une collision entre le joueur et la pièce.
	 * @param player le joueur possible à ramasser la pièce */
	public void collision(Player player){
		// Player X is negated, so the coin's initial x must fall in a 25-pixel window; for
		// example, player X of -100 needs xInit between 400 and 425.
		if ((-player.getX() + 300 < xInit) && (-player.getX() + 325 > xInit) && 
			(player.getY() + 180 < 540 - yInit) && (player.getY() +220 > 520 - yInit) && !dejaPrise){
			// dejaPrise makes this branch run at most once, so the player never gets the coin
			// twice.
			player.incPiece(1);
			player.getSound().jouerOr();
			dejaPrise = true;
			// Any nonzero value leaves the still image and starts the animation.
			cptFin = 1;
		}	
	}
	
	/** Donne l'indicateur nous permettant de savoir si la pièce doit être supprimer.
	 * @return l'indicateur nous permettant de savoir si la pièce doit être supprimer. */
	public boolean detruite(){ return detruite; }
	
	/** Deplace la pièce en x afin de la mettre en mouvement ou la faire suivre le déplacement du joueur.
	 * @param dep décalage en x par rapport à la position initiale de la pièce. */
	public void depX (int dep){ x = dep + xInit; }
	
	/** Deplace la pièce en y afin de la mettre en mouvement ou la faire suivre le déplacement du joueur.
	 * @param Dy décalage en y par rapport à la position initiale de la pièce. */
	public void depY(int Dy){ y = Dy + yInit; }
	
	/** Verifie si la pièce est visible sur la map.
	 * @param player le joueur par rapport auquel la visibilité est calculée.
	 * @return si elle est visible.*/
	public boolean visible(Player player){
		// Negated player X matches collision; either offset beyond 640 hides the coin.
		if(Math.abs(xInit + player.getX()) > 640 || Math.abs(yInit - player.getY()) > 640 )
			return false;
		return true;
	}
	
	
}
