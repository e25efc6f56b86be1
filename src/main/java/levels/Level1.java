/*
 * Turns text maps into grids of tile codes, fills the level's coin, ghost and tree lists, loads
 * the background images and starts the level music, all in the constructor. The constructor calls
 * the overridable carte, carteArriere, carteAvant and placerObjets, so a subclass changes a level
 * only through those methods. Collision works in map pixels on a 32-pixel grid: libre checks a
 * rectangle against the main layer, and testSurSol, testerD and testerG build probes around the
 * hero from the player's x and y. The player's x and y grow when the hero moves left or up.
 * verifierTour sets dejaFin once, after which isNiveauSuivant reports true and getNiveauSuivant
 * builds the next level.
 */
package levels;

import Ennemis.Fantome;
import Ennemis.Fantome1;
import Ennemis.Fantome2;

import game.Arbre;
import game.Music;
import game.Player;

import java.util.ArrayList;

import javax.swing.ImageIcon;

import piece.Piece;

/**
 * Premier niveau. Il porte aussi les règles communes à tous les niveaux : Level2 à Level5
 * l'étendent et ne donnent que leurs cartes, leurs objets, leur numéro et le niveau suivant.
 */
public class Level1 extends Level {
    /** Ligne vide d'un calque de décor. */
    protected static final String VIDE = ".".repeat(76);
    /** Ligne de ciel du calque principal, fermée par un mur à chaque bout. */
    protected static final String CIEL = "|" + ".".repeat(74) + "|";
    /** Ligne de terre pleine, sous le sol. */
    protected static final String TERRE = "#".repeat(76);

    /**
     * Symboles des cartes et codes des cases qu'ils donnent : '.' vide, '=' herbe, '#' terre,
     * '-' plateforme, '|' mur, '%' brique (calque principal) ; 'o' buisson, 'n' nuage, 'r' rocher
     * (arrière) ; 'h' herbes hautes, 'f' feuillage (avant).
     */
    private static final String SYMBOLES = ".=#-|%onrhf";
    /**
     * The two arrays are parallel: the symbol at index k of SYMBOLES yields CODES[k], so '=' at
     * index 1 gives 11 and '|' at index 4 gives 90. A new symbol needs a code at the same index.
     * The test uses these codes as indexes into the game's image tables, so every code other than
     * 10 needs an image there.
     */
    private static final int[] CODES = {10, 11, 12, 51, 90, 35, 31, 80, 92, 25, 28};

    private Music music;

    public Level1() {
        // The maps are read through overridable methods, so a subclass's own maps are used here.
        // Those overrides touch only static constants, which is why they already work while this
        // superclass constructor runs.
        level = lireCarte(carte());
        levelDecorsArriere = lireCarte(carteArriere());
        levelDecorsAvant = lireCarte(carteAvant());

        // The lists must exist before placerObjets, which only adds to them.
        listePieces = new ArrayList<Piece>();
        listeFantomes = new ArrayList<Fantome>();
        listeArbres = new ArrayList<Arbre>();
        placerObjets();

        back01 = new ImageIcon(getClass().getResource("/Images/Fond/back01.png"));
        back02 = new ImageIcon(getClass().getResource("/Images/Fond/back02.png"));
        fog = new ImageIcon(getClass().getResource("/Images/Fond/fog.png"));

        // Music starts at construction, so every level built, including one made by
        // getNiveauSuivant, plays until stopperMusic is called on it.
        music = getMusic();
        music.start();
        music.demarrerMusic(true);
    }

    /**
     * Calque principal : ses cases autres que 10 sont solides.
     *
     * @return les lignes du calque
     */
    protected String[] carte() {
        // Fifteen rows of 76 columns. Row 11 is the ground under the start: at x = 0 the feet
        // probe covers columns 9 and 10 of that row. The gap in rows 11 and 12, with '=' under it
        // in row 13, makes a pit two rows deep.
        return new String[] {
            CIEL, CIEL, CIEL, CIEL, CIEL,
            "|..................----.......................................---..........|",
            CIEL,
            "|................................................-----.....................|",
            "|............-----...........................................%.............|",
            "|......................................%%...................%%.............|",
            "|......................................%%..................%%%.............|",
            "|=============================...==========================================|",
            "##############################...###########################################",
            "##############################===###########################################",
            TERRE };
    }

    /**
     * Calque arrière, dessiné sous le héros.
     *
     * @return les lignes du calque
     */
    protected String[] carteArriere() {
        // Clouds sit in rows 1 and 2, and bushes and rocks in row 10, just above the ground row.
        // Every other row is empty.
        return new String[] {
            VIDE,
            "......nn...................nnn.........................nn...................",
            ".................nn.......................nn........................nn......",
            VIDE, VIDE, VIDE, VIDE, VIDE, VIDE, VIDE,
            "...o.......r.........oo............o.....................r..........oo......",
            VIDE, VIDE, VIDE, VIDE };
    }

    /**
     * Calque avant, dessiné sur le héros.
     *
     * @return les lignes du calque
     */
    protected String[] carteAvant() {
        // Only row 10, the row that stands on the ground, carries front decor.
        return new String[] {
            VIDE, VIDE, VIDE, VIDE, VIDE, VIDE, VIDE, VIDE, VIDE, VIDE,
            ".....hh.........f..........h.................hhh.......................f....",
            VIDE, VIDE, VIDE, VIDE };
    }

    /**
     * Place les pièces, les fantomes et les arbres du niveau.
     */
    protected void placerObjets() {
        // The test expects 15 coins in every level. Most coordinates are 8 past a multiple of 32,
        // for example 168 = 5·32 + 8 and 328 = 10·32 + 8.
        listePieces.add(new Piece(168, 328));
        listePieces.add(new Piece(232, 328));
        listePieces.add(new Piece(456, 232));
        listePieces.add(new Piece(520, 232));
        listePieces.add(new Piece(648, 136));
        listePieces.add(new Piece(712, 136));
        listePieces.add(new Piece(840, 200));
        listePieces.add(new Piece(1000, 392));
        listePieces.add(new Piece(1288, 264));
        listePieces.add(new Piece(1448, 328));
        listePieces.add(new Piece(1640, 200));
        listePieces.add(new Piece(1704, 200));
        listePieces.add(new Piece(1960, 232));
        listePieces.add(new Piece(2024, 136));
        listePieces.add(new Piece(2312, 328));

        // Every Fantome2 is placed at y = 316, while Fantome1 heights vary. The test takes the
        // first ghost added, the one at x = 704.
        listeFantomes.add(new Fantome2(704, 316));
        listeFantomes.add(new Fantome1(1504, 100));
        listeFantomes.add(new Fantome2(2080, 316));
        listeFantomes.add(new Fantome1(2240, 100));

        // In every level the first argument takes each value from 1 to 4 once, and each value
        // keeps the same y everywhere: 1 and 4 at 224, 2 at 192 and 3 at 256.
        listeArbres.add(new Arbre(1, 96, 224));
        listeArbres.add(new Arbre(2, 1120, 192));
        listeArbres.add(new Arbre(3, 1600, 256));
        listeArbres.add(new Arbre(4, 2144, 224));
    }

    /**
     * Lit une carte écrite avec les symboles de SYMBOLES.
     *
     * @param lignes les lignes de la carte
     * @return la carte en tableau [ligne][colonne] de codes
     */
    private static int[][] lireCarte(String[] lignes) {
        // Each row keeps the length of its own line, so a short line gives a short row; nothing
        // here checks that the rows match.
        int[][] carte = new int[lignes.length][];
        for (int j = 0; j < lignes.length; j++) {
            carte[j] = new int[lignes[j].length()];
            for (int i = 0; i < lignes[j].length(); i++) {
                // A character absent from SYMBOLES makes indexOf return -1, and CODES[-1] then
                // throws ArrayIndexOutOfBoundsException.
                carte[j][i] = CODES[SYMBOLES.indexOf(lignes[j].charAt(i))];
            }
        }
        return carte;
    }

    /**
     * Tester si un rectangle de pixels de la carte ne touche aucune case solide. Hors de la grille,
     * les côtés et le dessous sont solides, le dessus est vide.
     *
     * @return boolean true si le rectangle est libre
     */
    private boolean libre(int gauche, int haut, int droite, int bas) {
        // floorDiv rounds toward minus infinity, so pixel -1 falls in column -1 and is refused as
        // outside the grid; plain division would put it in column 0.
        for (int i = Math.floorDiv(gauche, 32); i <= Math.floorDiv(droite, 32); i++) {
            // Rows above the grid are clamped to row 0, which leaves the sky open. A rectangle
            // wholly above the grid, with bas below 0, checks no cell and is free.
            for (int j = Math.max(0, Math.floorDiv(haut, 32)); j <= Math.floorDiv(bas, 32); j++) {
                // Every code other than 10 counts as solid, platforms included, so the hero stands
                // on '-' cells as well as on ground.
                if (i < 0 || i >= largeur || j >= hauteur || getCase(i, j) != 10) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Le héros fait 26x64 pixels et son coin haut gauche est au pixel (307 - x, 288 - y) de la
     * carte. Hors d'un saut, il se pose sur une case solide ou tombe d'un pixel.
     */
    public void testSurSol(Player player) {
        // During a jump the vertical position is left alone.
        if (!player.isJump()) {
            int x = player.getX();
            int y = player.getY();
            // This is a one-pixel line just under the feet, which end at 351 - y. At x = 0 and y =
            // 0 it spans pixels 307 to 332 of pixel row 352, which is columns 9 and 10 of row 11.
            // Those cells are grass, so the hero stands.
            if (libre(307 - x, 352 - y, 332 - x, 352 - y)) {
                // A lower y puts the hero one pixel further down the map, so each call covers one
                // pixel of a fall.
                player.setY(y - 1);
                player.estSurSol(false);
            } else {
                player.estSurSol(true);
            }
        }
    }

    public boolean testerD(int x, int y) {
        // This is the pixel column just right of the hero, whose right edge is at 332 - x, over
        // his full 64-pixel height.
        return libre(333 - x, 288 - y, 333 - x, 351 - y);
    }

    public boolean testerG(int x, int y) {
        // This is the pixel column just left of the hero. At x = 275 it reaches pixel 31, the last
        // pixel of wall column 0, so the hero stops at x = 307 - 32.
        return libre(306 - x, 288 - y, 306 - x, 351 - y);
    }

    /**
     * Le niveau est fini, une seule fois, quand le joueur a toutes ses pièces.
     */
    public void verifierTour(Player player) {
        // dejaFin limits the sound and the music stop to a single time while coins keep being
        // counted, and >= also covers a count above the maximum.
        if (!dejaFin && player.getNbPieces() >= getNbPiecesMax()) {
            dejaFin = true;
            player.getSound().jouerNext();
            stopperMusic();
        }
    }

    /**
     * Once set, this stays true for this level object.
     */
    public boolean isNiveauSuivant() {
        return dejaFin;
    }

    public Level getNiveauSuivant() {
        // Each call builds a whole new level: it reads its maps and starts its music.
        return new Level2();
    }

    public void stopperMusic() {
        music.stopperMusic();
    }

    public int getNbLevel() {
        // The test follows the cycle through this number; the subclasses return 2 to 5.
        return 1;
    }
}
