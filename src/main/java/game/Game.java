/*
 * Runs a Swing game panel through numbered phases: a title screen, level setup, play, game over
 * and restart. A Swing timer calls actionPerformed, which loads tile images, builds or updates the
 * level and player for the current phase and then asks for a repaint. Paint draws the frame for
 * the same phase, and it is also where running out of hearts switches the phase to game over. Key
 * events drive the phase changes from the title and game-over screens and set the player's
 * direction and jumps. Timer, paint and key callbacks all run on the Swing event thread, so they
 * never touch the shared fields at the same time.
 */
package game;

import Ennemis.Fantome;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.Timer;

import levels.Level;
import levels.Level1;
import levels.Level2;
import levels.Level3;
import levels.Level4;
import levels.Level5;

import piece.Piece;

public class Game extends JPanel implements ActionListener {

	private Timer timer;
	/**
	 * Phase codes: -1 is the title screen (images load here), 0 builds Level1, a Player and a Hud,
	 * 1 is play, 100 is game over and 50 rebuilds the current level and returns to 1.
	 */
	private int phaseJeu = -1;	
	
	private Level lvl;
	private Player player;
	private Hud hud;
	private Music music;
	
	/**
	 * Tile images indexed by the tile code the level stores for each cell, so every code a level
	 * uses must lie in 0..99; only the indices filled in actionPerformed hold an image.
	 */
	private Image[] tabMap = new Image[100];
	private Image[] tabMapArriere = new Image[100];
	private Image[] tabMapAvant = new Image[100];
	
	private boolean DEBUG = true;
	
	/**
	 * Set once all tile images are loaded, so the title phase loads them on its first tick only,
	 * however many ticks pass before Space is released.
	 */
	private boolean bLoad = false;
	
	public Game() {
		addKeyListener(new TAdapter());
		setFocusable(true);
		setBackground(Color.GRAY);
		setDoubleBuffered(true);
		setSize(640, 480);

		// Fires every 3 ms, and each tick runs one update step followed by a repaint request.
		timer = new Timer(3, this);
		timer.start();  
	}	    

	public void paint(Graphics g) {
		super.paint(g);

		Graphics2D g2d = (Graphics2D) g;
				
		// The title art is read from the classpath again on every repaint of this phase.
		if(phaseJeu == -1) {
			g2d.drawImage(new ImageIcon(getClass().getResource("/Images/Title/title1.png")).getImage(), 0, 0, this);
			g2d.drawImage(new ImageIcon(getClass().getResource("/Images/Title/pushSpace.png")).getImage(), 190, 290, this);
		}
		else if(phaseJeu == 1) {
			lvl.testSurSol(player);
			
			// Background scrolls at a fraction of the player offset (one fifth horizontally, one
			// third vertically), so it moves slower than the tiles and gives a parallax effect.
			g2d.drawImage(lvl.getBack01(), -15+player.getX()/5, player.getY()/3-120, this);
			
			// Trees are drawn only when visible to the player, but every tree gets the current
			// player offset through depX and depY so its screen position stays in step.
			for(int i=0; i<lvl.getListeArbre().size(); i++) {
				if(lvl.getListeArbre().get(i).visible(player))
					g2d.drawImage(lvl.getListeArbre().get(i).getImage(), lvl.getListeArbre().get(i).getX(), lvl.getListeArbre().get(i).getY(), this); 
				lvl.getListeArbre().get(i).depX(player.getX());
				lvl.getListeArbre().get(i).depY(player.getY());
			}
			
			// The player's X and Y act as the world scroll offset: cell (i, j) is drawn at offset
			// + 32 pixels per cell, over the level width and 15 rows. For example, with X = -100,
			// column 5 lands at screen x 60.
			for (int i=0; i<lvl.getLargeur(); i++) 
				for (int j=0; j<15; j++) {
					int lvlCase = lvl.getCase(i,j);
					// Code 10 means an empty cell and is skipped in all three tile layers.
					if (lvlCase!=10) 
						g2d.drawImage(tabMap[lvlCase], player.getX()+i*32, player.getY()+j*32, this);
					
					lvlCase = lvl.getCaseArriere(i,j);
					if (lvlCase!=10) 
						g2d.drawImage(tabMapArriere[lvlCase], player.getX()+i*32, player.getY()+j*32, this);
			}	
	
			
			// The player sprite stays fixed on screen at (307, 288) while the world moves around
			// it.
			g2d.drawImage(player.getImage(), 307, 288, this);
			
			///*******************  Layer devant
			
			for (int i=0; i<lvl.getLargeur(); i++) 
				for (int j=0; j<15; j++) {
					// Front decor is drawn after the player so these tiles can cover the sprite.
					int lvlCaseD = lvl.getCaseDecors(i,j);
					if (lvlCaseD!=10) 
						g2d.drawImage(tabMapAvant[lvlCaseD], player.getX()+i*32, player.getY()+j*32, this);
			}
			
			// Coins are drawn on top of the front decor and get the player offset for their next
			// position, like the trees.
			for(int i=0; i<lvl.getListePieces().size(); i++) {
				if(lvl.getListePieces().get(i).visible(player))
					g2d.drawImage(lvl.getListePieces().get(i).getImage(), lvl.getListePieces().get(i).getX(), lvl.getListePieces().get(i).getY(), this); 
			
				lvl.getListePieces().get(i).depX(player.getX());
				lvl.getListePieces().get(i).depY(player.getY());
			}
			
			// HUD et Autre
			
			for(int i=0; i<lvl.getListeFantomes().size(); i++) {
				// Ghosts are drawn, given the player offset and then moved by deplacer, so each
				// ghost's own movement advances once per repaint rather than once per timer tick.
				if(lvl.getListeFantomes().get(i).visible(player))
					g2d.drawImage(lvl.getListeFantomes().get(i).getImage(), lvl.getListeFantomes().get(i).getX(), lvl.getListeFantomes().get(i).getY(), this); 
				
				lvl.getListeFantomes().get(i).depX(player.getX());
				lvl.getListeFantomes().get(i).depY(player.getY());
				lvl.getListeFantomes().get(i).deplacer();
			}
			
			if(player.isMessage())
				g2d.drawImage(player.getImageMessage(), 220, 248, this);
			
					// Fog covers the whole scene and is drawn before the HUD, so hearts and coin
					// count stay uncovered.
					g2d.drawImage(lvl.getFog(), 0, 0, this);
			
			// HUD (On le trace toujours en dernier)
	
			g2d.setColor(new Color(208, 187, 38)); 
				
			// With x = 10, y = 10 and an offset of 20, the coin icon sits at (10, 30) and the
			// count text at (30, 43).
			g2d.drawImage(hud.getImageOr(), hud.getX(), hud.getY()+hud.getDecalage(), this);
			// Drawing the count twice, one pixel apart, thickens the text.
			g2d.drawString(player.getNbPieces()+" / "+lvl.getNbPiecesMax(), hud.getX()+hud.getDecalage(), hud.getY()+hud.getDecalage()+13);
			g2d.drawString(player.getNbPieces()+" / "+lvl.getNbPiecesMax(), hud.getX()+hud.getDecalage()+1, hud.getY()+hud.getDecalage()+13);
			
			// Three heart slots sit at x, x + offset and x + 2 * offset; for example, HP 2 draws
			// full hearts at 10 and 30 and an empty one at 50. HP above 3 still shows three full
			// hearts.
			if(player.getHP()>=1) {		
				g2d.drawImage(hud.getImagePlein(), hud.getX(), hud.getY(), this);
				if(player.getHP()>=2) {
					g2d.drawImage(hud.getImagePlein(), hud.getX()+hud.getDecalage(), hud.getY(), this);
					if(player.getHP()>=3)
						g2d.drawImage(hud.getImagePlein(), hud.getX()+2*hud.getDecalage(), hud.getY(), this);
					else
						g2d.drawImage(hud.getImageVide(), hud.getX()+2*hud.getDecalage(), hud.getY(), this);
				}
				else {
					g2d.drawImage(hud.getImageVide(), hud.getX()+hud.getDecalage(), hud.getY(), this);
					g2d.drawImage(hud.getImageVide(), hud.getX()+2*hud.getDecalage(), hud.getY(), this);
				}	
			}
			
			else {
				// HP below 1 shows three empty hearts and the game-over image in the same frame.
				// Setting phase 100 here, inside paint, is what stops the play logic in
				// actionPerformed.
				g2d.drawImage(hud.getImageVide(), hud.getX(), hud.getY(), this);
				g2d.drawImage(hud.getImageVide(), hud.getX()+hud.getDecalage(), hud.getY(), this);
				g2d.drawImage(hud.getImageVide(), hud.getX()+2*hud.getDecalage(), hud.getY(), this);
				g2d.drawImage(hud.getImageGameOver(), 0, 0, this);	
				phaseJeu = 100;
			}	
		}
		else if(phaseJeu == 100) {
			g2d.drawImage(hud.getImageGameOver(), 0, 0, this);
		}
		
		// Flushes pending drawing to the display so the animation does not lag on toolkits that
		// buffer graphics.
		Toolkit.getDefaultToolkit().sync();
		g.dispose();
	}
		
	public void actionPerformed(ActionEvent e) {
		// While the title is shown, the tile images load on the timer tick, before Space can start
		// the game.
		if(phaseJeu == -1) {
			if(!bLoad) {
				System.out.println("Debut chargement");
				
				// Each index matches a tile code and the file of the same number; codes without a
				// file here are left null.
				tabMap[11] = new ImageIcon(getClass().getResource("/Images/Map/11.png")).getImage();
				tabMap[12] = new ImageIcon(getClass().getResource("/Images/Map/12.png")).getImage();
				tabMap[13] = new ImageIcon(getClass().getResource("/Images/Map/13.png")).getImage();
				tabMap[14] = new ImageIcon(getClass().getResource("/Images/Map/14.png")).getImage();
				tabMap[15] = new ImageIcon(getClass().getResource("/Images/Map/15.png")).getImage();
				tabMap[16] = new ImageIcon(getClass().getResource("/Images/Map/16.png")).getImage();
				tabMap[17] = new ImageIcon(getClass().getResource("/Images/Map/17.png")).getImage();
				tabMap[18] = new ImageIcon(getClass().getResource("/Images/Map/18.png")).getImage();
				
				tabMap[20] = new ImageIcon(getClass().getResource("/Images/Map/20.png")).getImage();
				tabMap[21] = new ImageIcon(getClass().getResource("/Images/Map/21.png")).getImage();
				tabMap[22] = new ImageIcon(getClass().getResource("/Images/Map/22.png")).getImage();
				tabMap[23] = new ImageIcon(getClass().getResource("/Images/Map/23.png")).getImage();
				tabMap[24] = new ImageIcon(getClass().getResource("/Images/Map/24.png")).getImage();
				tabMap[25] = new ImageIcon(getClass().getResource("/Images/Map/25.png")).getImage();
				tabMap[26] = new ImageIcon(getClass().getResource("/Images/Map/26.png")).getImage();
				tabMap[27] = new ImageIcon(getClass().getResource("/Images/Map/27.png")).getImage();
				tabMap[28] = new ImageIcon(getClass().getResource("/Images/Map/28.png")).getImage();
				
				tabMap[35] = new ImageIcon(getClass().getResource("/Images/Map/35.png")).getImage();
				tabMap[36] = new ImageIcon(getClass().getResource("/Images/Map/36.png")).getImage();
				
				tabMap[51] = new ImageIcon(getClass().getResource("/Images/Map/51.png")).getImage();
				tabMap[52] = new ImageIcon(getClass().getResource("/Images/Map/52.png")).getImage();
				tabMap[53] = new ImageIcon(getClass().getResource("/Images/Map/53.png")).getImage();
				tabMap[54] = new ImageIcon(getClass().getResource("/Images/Map/54.png")).getImage();
				tabMap[55] = new ImageIcon(getClass().getResource("/Images/Map/55.png")).getImage();
				tabMap[56] = new ImageIcon(getClass().getResource("/Images/Map/56.png")).getImage();
				tabMap[57] = new ImageIcon(getClass().getResource("/Images/Map/57.png")).getImage();
				
				tabMap[61] = new ImageIcon(getClass().getResource("/Images/Map/61.png")).getImage();
				tabMap[62] = new ImageIcon(getClass().getResource("/Images/Map/62.png")).getImage();
				tabMap[63] = new ImageIcon(getClass().getResource("/Images/Map/63.png")).getImage();
				tabMap[64] = new ImageIcon(getClass().getResource("/Images/Map/64.png")).getImage();
				tabMap[65] = new ImageIcon(getClass().getResource("/Images/Map/65.png")).getImage();
				
				tabMap[90] = new ImageIcon(getClass().getResource("/Images/Map/90.png")).getImage();
				tabMap[91] = new ImageIcon(getClass().getResource("/Images/Map/91.png")).getImage();
				
				System.out.println("chargement map-partie1 terminee");
				System.out.println("Debut partie 2");
				
				tabMapAvant[14] = new ImageIcon(getClass().getResource("/Images/MapDecors/14.png")).getImage();
				tabMapAvant[15] = new ImageIcon(getClass().getResource("/Images/MapDecors/15.png")).getImage();
				tabMapAvant[16] = new ImageIcon(getClass().getResource("/Images/MapDecors/16.png")).getImage();
				tabMapAvant[17] = new ImageIcon(getClass().getResource("/Images/MapDecors/17.png")).getImage();
				tabMapAvant[18] = new ImageIcon(getClass().getResource("/Images/MapDecors/18.png")).getImage();
				
				tabMapAvant[25] = new ImageIcon(getClass().getResource("/Images/MapDecors/25.png")).getImage();
				tabMapAvant[26] = new ImageIcon(getClass().getResource("/Images/MapDecors/26.png")).getImage();
				tabMapAvant[27] = new ImageIcon(getClass().getResource("/Images/MapDecors/27.png")).getImage();
				tabMapAvant[28] = new ImageIcon(getClass().getResource("/Images/MapDecors/28.png")).getImage();
				
				tabMapAvant[29] = new ImageIcon(getClass().getResource("/Images/MapDecors/29.png")).getImage();
				tabMapAvant[30] = new ImageIcon(getClass().getResource("/Images/MapDecors/30.png")).getImage();
				tabMapAvant[31] = new ImageIcon(getClass().getResource("/Images/MapDecors/31.png")).getImage();
				tabMapAvant[32] = new ImageIcon(getClass().getResource("/Images/MapDecors/32.png")).getImage();
				
				System.out.println("chargement map-partie2 terminee");
				System.out.println("Debut partie 3");
				
				tabMapArriere[15] = new ImageIcon(getClass().getResource("/Images/MapArriere/15.png")).getImage();
				tabMapArriere[16] = new ImageIcon(getClass().getResource("/Images/MapArriere/16.png")).getImage();
				tabMapArriere[17] = new ImageIcon(getClass().getResource("/Images/MapArriere/17.png")).getImage();
				tabMapArriere[18] = new ImageIcon(getClass().getResource("/Images/MapArriere/18.png")).getImage();
				tabMapArriere[19] = new ImageIcon(getClass().getResource("/Images/MapArriere/19.png")).getImage();
				
				tabMapArriere[28] = new ImageIcon(getClass().getResource("/Images/MapArriere/28.png")).getImage();
				tabMapArriere[29] = new ImageIcon(getClass().getResource("/Images/MapArriere/29.png")).getImage();
				
				tabMapArriere[31] = new ImageIcon(getClass().getResource("/Images/MapArriere/31.png")).getImage();
				tabMapArriere[32] = new ImageIcon(getClass().getResource("/Images/MapArriere/32.png")).getImage();
				tabMapArriere[33] = new ImageIcon(getClass().getResource("/Images/MapArriere/33.png")).getImage();
				tabMapArriere[34] = new ImageIcon(getClass().getResource("/Images/MapArriere/34.png")).getImage();
				tabMapArriere[35] = new ImageIcon(getClass().getResource("/Images/MapArriere/35.png")).getImage();
				tabMapArriere[36] = new ImageIcon(getClass().getResource("/Images/MapArriere/36.png")).getImage();
				tabMapArriere[37] = new ImageIcon(getClass().getResource("/Images/MapArriere/37.png")).getImage();
				tabMapArriere[38] = new ImageIcon(getClass().getResource("/Images/MapArriere/38.png")).getImage();
				tabMapArriere[39] = new ImageIcon(getClass().getResource("/Images/MapArriere/39.png")).getImage();
				tabMapArriere[40] = new ImageIcon(getClass().getResource("/Images/MapArriere/40.png")).getImage();
				tabMapArriere[41] = new ImageIcon(getClass().getResource("/Images/MapArriere/41.png")).getImage();
				tabMapArriere[42] = new ImageIcon(getClass().getResource("/Images/MapArriere/42.png")).getImage();
				tabMapArriere[43] = new ImageIcon(getClass().getResource("/Images/MapArriere/43.png")).getImage();
				tabMapArriere[44] = new ImageIcon(getClass().getResource("/Images/MapArriere/44.png")).getImage();
				
				tabMapArriere[71] = new ImageIcon(getClass().getResource("/Images/MapArriere/71.png")).getImage();
				
				tabMapArriere[73] = new ImageIcon(getClass().getResource("/Images/MapArriere/73.png")).getImage();
				tabMapArriere[74] = new ImageIcon(getClass().getResource("/Images/MapArriere/74.png")).getImage();
				
				tabMapArriere[80] = new ImageIcon(getClass().getResource("/Images/MapArriere/80.png")).getImage();
				tabMapArriere[81] = new ImageIcon(getClass().getResource("/Images/MapArriere/81.png")).getImage();
				tabMapArriere[82] = new ImageIcon(getClass().getResource("/Images/MapArriere/82.png")).getImage();
				
				tabMapArriere[83] = new ImageIcon(getClass().getResource("/Images/MapArriere/83.png")).getImage();
				tabMapArriere[84] = new ImageIcon(getClass().getResource("/Images/MapArriere/84.png")).getImage();
				tabMapArriere[85] = new ImageIcon(getClass().getResource("/Images/MapArriere/85.png")).getImage();
								
				tabMapArriere[92] = new ImageIcon(getClass().getResource("/Images/MapArriere/92.png")).getImage();
				tabMapArriere[93] = new ImageIcon(getClass().getResource("/Images/MapArriere/93.png")).getImage();
				tabMapArriere[94] = new ImageIcon(getClass().getResource("/Images/MapArriere/94.png")).getImage();
				tabMapArriere[95] = new ImageIcon(getClass().getResource("/Images/MapArriere/95.png")).getImage();
				tabMapArriere[96] = new ImageIcon(getClass().getResource("/Images/MapArriere/96.png")).getImage();
				tabMapArriere[97] = new ImageIcon(getClass().getResource("/Images/MapArriere/97.png")).getImage();
				tabMapArriere[98] = new ImageIcon(getClass().getResource("/Images/MapArriere/98.png")).getImage();
				tabMapArriere[99] = new ImageIcon(getClass().getResource("/Images/MapArriere/99.png")).getImage();
							
				System.out.println("Chargement complet");
				
				bLoad = true;
			}	
		}
		else if(phaseJeu == 0) {
			// Phase 0 lasts one tick: it builds the first level, the player on it and the HUD,
			// then moves to play.
			lvl = new Level1();
			player = new Player(lvl);
			hud = new Hud();
			
			phaseJeu++;
		}
		else if(phaseJeu == 1) {			
			// The ground test runs here and again in paint, so it is applied both on each tick and
			// on each drawn frame.
			lvl.testSurSol(player);
			
			for(int i=0; i<lvl.getListePieces().size(); i++)	{				
				// Coin and ghost collisions are tested only for objects visible to the player.
				if(lvl.getListePieces().get(i).visible(player))
					lvl.getListePieces().get(i).collision(player);
			}			
			// verifierListePieces runs after the collision pass so that coins touched this tick
			// are handled in the same tick, before the level checks whether the player has moved
			// on.
			lvl.verifierListePieces();
			lvl.verifierTour(player);
			
			for(int i=0; i<lvl.getListeFantomes().size(); i++)	{				
				if(lvl.getListeFantomes().get(i).visible(player))
					lvl.getListeFantomes().get(i).collision(player);
			}

			// The coin count is reset and the Player walks the next level from its start; the same
			// Player object, with its hearts, carries into the next level.
			if(lvl.isNiveauSuivant()) {
				player.setNbPieces(0);
				lvl = lvl.getNiveauSuivant();
				player.setLvl(lvl);
				player.setX(0);
				player.setY(0);
			}
		}
		else if(phaseJeu == 50) {
			// The restart rebuilds a fresh level with the same number as the one where the game
			// ended; any other number falls back to Level1.
			if(lvl.getNbLevel() == 1)
				lvl = new Level1();
			else if(lvl.getNbLevel() == 2)
				lvl = new Level2();
			else if(lvl.getNbLevel() == 3)
				lvl = new Level3();
			else if(lvl.getNbLevel() == 4)
				lvl = new Level4();
			else if(lvl.getNbLevel() == 5)
				lvl = new Level5();
			else
				lvl = new Level1();
			
			// A new Player and Hud replace the old ones, so hearts and coin count start over on
			// restart.
			player = new Player(lvl);
			hud = new Hud();
			
			phaseJeu = 1;
		}
		
		// Repaint runs in every phase, including 100, where paint shows the game-over screen
		// again.
		repaint(); 
	}
	/**
	 * Turns keyboard events into player movement and phase changes; the empty run method is never
	 * called from the code shown.
	 */
	private class TAdapter extends KeyAdapter implements Runnable {

		public void run() {

		}

		@Override
		public void keyReleased(KeyEvent e) {
			int key = e.getKeyCode();

			// A press sets the direction to an absolute value (Left 1, Right -1), and the release
			// of that key sets it back to 0. There is no player on the title screen.
			if((key == KeyEvent.VK_LEFT) && (player != null)) {
				// A release zeroes the direction only if it still belongs to this key: releasing
				// Left while Right holds direction -1 leaves the player moving right.
				if(player.getDirection() == 1)
					player.setDirection(0);	
				player.setCoursG(false);
			}
			if((key == KeyEvent.VK_RIGHT) && (player != null))  {
				if(player.getDirection() == -1)
					player.setDirection(0);
				player.setCoursD(false);
			}
			if((key == KeyEvent.VK_X) && (player != null))  {
				// Prints a Java line that creates a Piece at the sprite's world position: with
				// player X = -100, x is -(-100 - 307) + 13 = 420. Y uses 288 and +40 the same way.
				System.out.println("listePieces.add(new Piece("+(-(player.getX()-307)+13)+","+(-(player.getY()-288)+40)+"));");
			}
			
			if((key == KeyEvent.VK_C) && (player != null))  {
				System.out.println("X = "+player.getX()+" Y = "+player.getY());
			}
			
			// Space leaves the title on release; the next tick then runs phase 0.
			if((key == KeyEvent.VK_SPACE) && (phaseJeu == -1)) 
				phaseJeu = 0;
			
			// Space on the game-over screen stops the level music and asks for phase 50, which
			// restarts the level on the next tick.
			if((key == KeyEvent.VK_SPACE) && (phaseJeu == 100)) {
				lvl.stopperMusic();
				phaseJeu = 50;
			}
		}

		@Override
		public void keyPressed(KeyEvent e) {
			int key = e.getKeyCode();

			// Pressing a direction sets the direction absolutely and clears the opposite run flag,
			// so the most recent key wins.
			if((key == KeyEvent.VK_LEFT) && (player != null))  {
				player.setDirection(1);
				player.setCoursD(false);
				player.setCoursG(true);
			}
			if((key == KeyEvent.VK_RIGHT) && (player != null))  {
				player.setDirection(-1);
				player.setCoursD(true);
				player.setCoursG(false);
			}				

			// Jumping is limited to phase 1; Space on the title or game-over screen acts only on
			// release.
			if(((key == KeyEvent.VK_UP) || (key == KeyEvent.VK_SPACE)) && (phaseJeu == 1))
				player.jump();
		}
	}  
}
