/*
 * Fourth level of the cycle: it keeps Level1's rules and supplies its own maps and objects, the
 * number 4 and Level5 as the next level.
 */
package levels;

import Ennemis.Fantome1;
import Ennemis.Fantome2;

import game.Arbre;

import piece.Piece;

/**
 * Niveau 4 : ses cartes et ses objets ; les règles sont celles de Level1.
 */
public class Level4 extends Level1 {
    /**
     * Two wide gaps open rows 11 and 12, and '=' refills them in row 13, so both pits are two rows
     * deep. Row 8 holds two platforms separated by one empty cell. The only bricks are a pair in
     * row 10.
     */
    @Override
    protected String[] carte() {
        return new String[] {
            CIEL, CIEL, CIEL, CIEL,
            "|.................................................----............---......|",
            CIEL,
            "|.......................----..................---..........................|",
            "|...........................................................----...........|",
            "|...............---.---...................---..............................|",
            CIEL,
            "|.......................................................%%.................|",
            "|==============........=================...........========================|",
            "###############........#################...........#########################",
            "###############========#################===========#########################",
            TERRE };
    }

    /**
     * This is the back layer, with the same 15 rows as the main map.
     */
    @Override
    protected String[] carteArriere() {
        return new String[] {
            VIDE,
            "...nn.........................nnn.....................................nn....",
            "...............nn......................................nn...................",
            VIDE, VIDE, VIDE, VIDE, VIDE, VIDE, VIDE,
            "...o.......................oo.......r.....................o............r....",
            VIDE, VIDE, VIDE, VIDE };
    }

    /**
     * Front decor sits in row 10 only, just above the ground row.
     */
    @Override
    protected String[] carteAvant() {
        return new String[] {
            VIDE, VIDE, VIDE, VIDE, VIDE, VIDE, VIDE, VIDE, VIDE, VIDE,
            "......h..................ff..........................hh..............h......",
            VIDE, VIDE, VIDE, VIDE };
    }

    /**
     * Fifteen coins again. Here the list starts with a Fantome1 rather than a Fantome2, and the
     * ghosts and trees are placed in order of x.
     */
    @Override
    protected void placerObjets() {
        listePieces.add(new Piece(200, 328));
        listePieces.add(new Piece(552, 232));
        listePieces.add(new Piece(680, 232));
        listePieces.add(new Piece(584, 392));
        listePieces.add(new Piece(808, 168));
        listePieces.add(new Piece(872, 168));
        listePieces.add(new Piece(1064, 328));
        listePieces.add(new Piece(1384, 232));
        listePieces.add(new Piece(1512, 168));
        listePieces.add(new Piece(1640, 104));
        listePieces.add(new Piece(1704, 104));
        listePieces.add(new Piece(1448, 392));
        listePieces.add(new Piece(1960, 200));
        listePieces.add(new Piece(2152, 104));
        listePieces.add(new Piece(2344, 180));

        listeFantomes.add(new Fantome1(576, 100));
        listeFantomes.add(new Fantome2(960, 316));
        listeFantomes.add(new Fantome1(1440, 60));
        listeFantomes.add(new Fantome2(2048, 316));

        listeArbres.add(new Arbre(1, 160, 224));
        listeArbres.add(new Arbre(3, 992, 256));
        listeArbres.add(new Arbre(2, 1728, 192));
        listeArbres.add(new Arbre(4, 2304, 224));
    }

    /**
     * Building Level5 starts its music at construction.
     */
    @Override
    public Level getNiveauSuivant() {
        return new Level5();
    }

    /**
     * The test expects this number after three finished levels.
     */
    @Override
    public int getNbLevel() {
        return 4;
    }
}
