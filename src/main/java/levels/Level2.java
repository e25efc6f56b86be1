/*
 * Second level of the cycle: it keeps every rule of Level1 and supplies only its own maps and
 * objects, the number 2 and Level3 as the next level.
 */
package levels;

import Ennemis.Fantome1;
import Ennemis.Fantome2;

import game.Arbre;

import piece.Piece;

/**
 * Niveau 2 : ses cartes et ses objets ; les règles sont celles de Level1.
 */
public class Level2 extends Level1 {
    /**
     * Two pits cut rows 11 and 12, each with an '=' floor in row 13. The lone brick at column 6 of
     * row 10 stands left of the start. At x = 307 - 7·32 = 83 the left probe reaches pixel 223, in
     * column 6, so the hero stops there, as the test checks.
     */
    @Override
    protected String[] carte() {
        return new String[] {
            CIEL, CIEL, CIEL, CIEL,
            "|.................----.....................................................|",
            "|........................................................----..............|",
            "|............----..........................................................|",
            "|.............................-----........................................|",
            "|.......----........................................-----........----......|",
            "|.....................................%....................................|",
            "|.....%..................%%...........%....................................|",
            "|=================...=======================....===========================|",
            "##################...#######################....############################",
            "##################===#######################====############################",
            TERRE };
    }

    /**
     * The layout matches the other levels: clouds in rows 1 and 2, and ground decor in row 10.
     */
    @Override
    protected String[] carteArriere() {
        return new String[] {
            VIDE,
            "....nnn.................................nn............................nn....",
            "........................nn................................nnn...............",
            VIDE, VIDE, VIDE, VIDE, VIDE, VIDE, VIDE,
            "....oo.......................r...........o.....................oo...........",
            VIDE, VIDE, VIDE, VIDE };
    }

    /**
     * As in every level, only row 10, the row that rests on the ground, carries front decor.
     */
    @Override
    protected String[] carteAvant() {
        return new String[] {
            VIDE, VIDE, VIDE, VIDE, VIDE, VIDE, VIDE, VIDE, VIDE, VIDE,
            "...h...................hh..........f..............hh..................h.....",
            VIDE, VIDE, VIDE, VIDE };
    }

    /**
     * This level has fifteen coins, as every level does. The ghosts are not added in order of x:
     * the one at x = 384 comes last, so the first list entry is the one at 896.
     */
    @Override
    protected void placerObjets() {
        listePieces.add(new Piece(296, 232));
        listePieces.add(new Piece(456, 168));
        listePieces.add(new Piece(520, 168));
        listePieces.add(new Piece(616, 104));
        listePieces.add(new Piece(680, 104));
        listePieces.add(new Piece(616, 392));
        listePieces.add(new Piece(840, 296));
        listePieces.add(new Piece(1032, 200));
        listePieces.add(new Piece(1224, 264));
        listePieces.add(new Piece(1448, 392));
        listePieces.add(new Piece(1736, 232));
        listePieces.add(new Piece(1864, 136));
        listePieces.add(new Piece(1928, 136));
        listePieces.add(new Piece(2120, 232));
        listePieces.add(new Piece(2312, 200));

        listeFantomes.add(new Fantome2(896, 316));
        listeFantomes.add(new Fantome1(1280, 100));
        listeFantomes.add(new Fantome2(1920, 316));
        listeFantomes.add(new Fantome1(384, 60));

        listeArbres.add(new Arbre(2, 64, 192));
        listeArbres.add(new Arbre(1, 1120, 224));
        listeArbres.add(new Arbre(4, 1568, 224));
        listeArbres.add(new Arbre(3, 2240, 256));
    }

    /**
     * Building Level3 here starts its music at once, so each call leaves one more level playing
     * until it is stopped.
     */
    @Override
    public Level getNiveauSuivant() {
        return new Level3();
    }

    /**
     * The test walks the cycle by this number, expecting 2 right after the first finished level.
     */
    @Override
    public int getNbLevel() {
        return 2;
    }
}
