package levels;

import Ennemis.Fantome;

import game.Arbre;
import game.Music;
import game.Player;

import java.awt.Image;
import java.util.ArrayList;

import javax.swing.ImageIcon;

import piece.Piece;

/**
 * Base for the levels. Its defaults block all movement, never go on to a next level and report
 * level 1, so subclasses override what they need.
 */
public abstract class Level {
    protected int largeur = 76;
    protected int hauteur = 15;

    protected int nbPiecesMax = 15;

    protected ArrayList<Piece> listePieces;
    protected ArrayList<Fantome> listeFantomes;
    protected ArrayList<Arbre> listeArbres;

    protected ImageIcon back01;
    protected ImageIcon back02;
    protected ImageIcon fog;

    protected boolean dejaFin = false;
    protected int[][] levelDecorsArriere;
    protected int[][] level;
    protected int[][] levelDecorsAvant;

    /**
     * Permet de tester si le héros touche un objet part le dessous.
     *
     * @param player le joueur
     */
    public void testSurSol(Player player) {

    }

    /**
     * Tester si le joueur peut aller à droite
     *
     * @param x position en x
     * @param y position en y
     * @return boolean true s'il peut avancer
     */
    public boolean testerD(int x, int y) {
        // By default moving right is refused, so Player.run() never decreases x.
        return false;
    }

    /**
     * Tester si le joueur peut aller à gauche
     *
     * @param x position en x
     * @param y position en y
     * @return boolean true s'il peut avancer
     */
    public boolean testerG(int x, int y) {

        // By default moving left is refused, so Player.run() never increases x.
        return false;
    }

    /**
     * Renvoie le level sous la forme d'un tableau 2D
     *
     * @return un tableau 2D contenant les blocs du jeux
     */
    public int[][] getLevel() {
        return level;
    }

    /**
     * Permet d'avoir la case de level
     *
     * @param x colonne
     * @param y ligne
     * @return la case
     */
    public int getCase(int x, int y) {
        // The arrays are indexed row first, as [y][x]. Coordinates outside the grid throw
        // ArrayIndexOutOfBoundsException.
        return level[y][x];
    }

    /**
     * Retourner la case en decor arriere
     *
     * @param x colonne
     * @param y ligne
     * @return la case correspondante
     */
    public int getCaseArriere(int x, int y) {
        return levelDecorsArriere[y][x];
    }

    /**
     * Retourner la case en Decors.
     *
     * @param x colonne
     * @param y ligne
     * @return case
     */
    public int getCaseDecors(int x, int y) {
        return levelDecorsAvant[y][x];
    }

    /**
     * Obtenir la largeur du niveau
     *
     * @return largeur
     */
    public int getLargeur() {
        return largeur;
    }

    /**
     * Ajouter une piece dans le niveau
     *
     * @param t la piece a ajouter
     */
    public void addPiece(Piece t) {
        listePieces.add(t);
    }

    /**
     * Obtenir la liste des pièces.
     *
     * @return la liste des pièces du niveau
     */
    public ArrayList<Piece> getListePieces() {
        return listePieces;
    }

    /**
     * Obtenir la liste des Fantomes du jeu.
     *
     * @return la liste des fantomes du jeu
     */
    public ArrayList<Fantome> getListeFantomes() {
        return listeFantomes;
    }

    /**
     * Obtenir la liste des arbres complete.
     *
     * @return la liste des arbres
     */
    public ArrayList<Arbre> getListeArbre() {
        return listeArbres;
    }

    /**
     * Permet de vérifier le deroulement du tour.
     *
     * @param player le joueur
     */
    public void verifierTour(Player player) {

    }

    /**
     * Retire de la liste les pièces détruites
     */
    public void verifierListePieces() {
        // Stepping i back after a removal rechecks the piece that shifted into slot i. Without it,
        // the second of two adjacent destroyed pieces would be skipped.
        for (int i = 0; i < listePieces.size(); i++) {
            if (listePieces.get(i).detruite()) {
                listePieces.remove(i);
                i--;
            }
        }
    }

    /**
     * Obtenir l'arriere plan 1 (une image parmi deux prévues)
     *
     * @return l'arriere plan en tant que Image
     */
    public Image getBack01() {
        return back01.getImage();
    }

    /**
     * Obtenir l'arriere plan 2 (une image parmi deux prévues)
     *
     * @return l'arriere plan en tant que Image
     */
    public Image getBack02() {
        return back02.getImage();
    }

    /**
     * Obtenir l'image de Fog en tant qu'image
     *
     * @return Obtenir l'image de Fog en tant qu'image
     */
    public Image getFog() {
        return fog.getImage();
    }

    /**
     * Obtenir le nombre de pieces max
     *
     * @return int
     */
    public int getNbPiecesMax() {
        return nbPiecesMax;
    }

    /**
     * Permet de tester s'il faut passer au niveau suivant
     *
     * @return boolean true s'il faut passer au niveau suivant
     */
    public boolean isNiveauSuivant() {
        // By default the level never asks to advance.
        return false;
    }

    /**
     * Obtenir le niveau suivant
     *
     * @return le niveau suivant
     */
    public Level getNiveauSuivant() {
        // Each call builds a new Level1.
        return new Level1();
    }

    /**
     * Arrêter la musique
     */
    public void stopperMusic() {
    }

    /**
     * Obtenir le numero du niveau
     *
     * @return le level
     */
    public int getNbLevel() {
        return 1;
    }

    /**
     * Permet d'obtenir la classe Music
     *
     * @return classe
     */
    public Music getMusic() {
        // Each call returns a new Music object, not a shared one.
        return new Music();
    }
}
