/*
 * Third level of the cycle: it keeps Level1's rules and supplies its own maps and objects, the
 * number 3 and Level4 as the next level.
 */
package levels;

import Ennemis.Fantome1;
import Ennemis.Fantome2;

import game.Arbre;

import piece.Piece;

/**
 * Niveau 3 : ses cartes et ses objets ; les règles sont celles de Level1.
 */
public class Level3 extends Level1 {
    /**
     * Unlike levels 1, 2 and 4, the last row is not TERRE. The single pit is open through rows 11
     * to 13, and its floor is the '=' in row 14, so it is three rows deep. That floor is the
     * bottom row of the grid, and the test requires that row to be solid. Bricks start as high as
     * row 7.
     */
    @Override
    protected String[] carte() {
        return new String[] {
            CIEL, CIEL, CIEL, CIEL,
            "|...................................----...................................|",
            "|...........................................................----...........|",
            CIEL,
            "|.................................%%.......................................|",
            "|.............%%..................%%..........%%%..........................|",
            "|.............%%........%%........%%..........%%%.............%%...........|",
            "|.............%%........%%........%%..........%%%.............%%%%%........|",
            "|===================================================...====================|",
            "####################################################...#####################",
            "####################################################...#####################",
            "####################################################===#####################" };
    }

    /**
     * Clouds sit in rows 1 and 2, and bushes and rocks in row 10, the row on the ground. The test
     * checks every code here against the back image table.
     */
    @Override
    protected String[] carteArriere() {
        return new String[] {
            VIDE,
            "........nn..................................nn..............................",
            "....................nnn...........................................nn........",
            VIDE, VIDE, VIDE, VIDE, VIDE, VIDE, VIDE,
            "....r..............oo.........o.........................r.............oo....",
            VIDE, VIDE, VIDE, VIDE };
    }

    /**
     * Front decor sits in row 10 only, including a pair of foliage cells side by side.
     */
    @Override
    protected String[] carteAvant() {
        return new String[] {
            VIDE, VIDE, VIDE, VIDE, VIDE, VIDE, VIDE, VIDE, VIDE, VIDE,
            "......hh....................h............ff.........................hh......",
            VIDE, VIDE, VIDE, VIDE };
    }

    /**
     * This level has five ghosts, one more than levels 1, 2 and 4, alternating Fantome2 at y = 316
     * with Fantome1 higher up. It still has fifteen coins, as the test requires.
     */
    @Override
    protected void placerObjets() {
        listePieces.add(new Piece(168, 328));
        listePieces.add(new Piece(488, 232));
        listePieces.add(new Piece(616, 200));
        listePieces.add(new Piece(776, 264));
        listePieces.add(new Piece(936, 328));
        listePieces.add(new Piece(1128, 200));
        listePieces.add(new Piece(1192, 104));
        listePieces.add(new Piece(1256, 104));
        listePieces.add(new Piece(1512, 232));
        listePieces.add(new Piece(1704, 424));
        listePieces.add(new Piece(1832, 328));
        listePieces.add(new Piece(1960, 136));
        listePieces.add(new Piece(2024, 264));
        listePieces.add(new Piece(2088, 296));
        listePieces.add(new Piece(2344, 328));

        listeFantomes.add(new Fantome2(576, 316));
        listeFantomes.add(new Fantome1(960, 100));
        listeFantomes.add(new Fantome2(1280, 316));
        listeFantomes.add(new Fantome1(1792, 120));
        listeFantomes.add(new Fantome2(2144, 316));

        listeArbres.add(new Arbre(3, 192, 256));
        listeArbres.add(new Arbre(1, 640, 224));
        listeArbres.add(new Arbre(2, 1312, 192));
        listeArbres.add(new Arbre(4, 1824, 224));
    }

    /**
     * Building Level4 starts its music right away.
     */
    @Override
    public Level getNiveauSuivant() {
        return new Level4();
    }

    /**
     * The test expects 3 after two finished levels.
     */
    @Override
    public int getNbLevel() {
        return 3;
    }
}
