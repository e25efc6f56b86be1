/*
 * Fifth and last level of the cycle: it keeps Level1's rules and supplies its own maps and
 * objects, the number 5 and a fresh Level1 as the next level.
 */
package levels;

import Ennemis.Fantome1;
import Ennemis.Fantome2;

import game.Arbre;

import piece.Piece;

/**
 * Niveau 5 : ses cartes et ses objets ; les règles sont celles de Level1.
 */
public class Level5 extends Level1 {
    /**
     * There are two pits. The first is open in rows 11 and 12 and has a floor in row 13. The
     * second, four columns wide, stays open through row 13, and its floor is the '=' run in the
     * last row, so this map replaces TERRE like Level3. Platforms reach as high as row 4.
     */
    @Override
    protected String[] carte() {
        return new String[] {
            CIEL, CIEL, CIEL, CIEL,
            "|...............----........................................----...........|",
            "|................................----......................................|",
            CIEL,
            "|..........----........................................----.......----.....|",
            "|...........................----..........%%...............................|",
            "|.....................%%..................%%..........................%%...|",
            "|.....................%%..................%%%%........................%%...|",
            "|========================...====================....=======================|",
            "#########################...####################....########################",
            "#########################===####################....########################",
            "################################################====########################" };
    }

    /**
     * Clouds sit in rows 1 and 2, and bushes and rocks in row 10.
     */
    @Override
    protected String[] carteArriere() {
        return new String[] {
            VIDE,
            "......nnn.....................................nn............................",
            "..........................nn....................................nnn.........",
            VIDE, VIDE, VIDE, VIDE, VIDE, VIDE, VIDE,
            "....oo..............r..................o.............oo..................r..",
            VIDE, VIDE, VIDE, VIDE };
    }

    /**
     * Front decor sits in row 10 only.
     */
    @Override
    protected String[] carteAvant() {
        return new String[] {
            VIDE, VIDE, VIDE, VIDE, VIDE, VIDE, VIDE, VIDE, VIDE, VIDE,
            ".......hh.......................f.............h...............hh............",
            VIDE, VIDE, VIDE, VIDE };
    }

    /**
     * With six ghosts, this level has the most, alternating Fantome2 at y = 316 with Fantome1 at
     * varying heights. It has fifteen coins, like every level.
     */
    @Override
    protected void placerObjets() {
        listePieces.add(new Piece(392, 200));
        listePieces.add(new Piece(456, 200));
        listePieces.add(new Piece(552, 104));
        listePieces.add(new Piece(616, 104));
        listePieces.add(new Piece(712, 264));
        listePieces.add(new Piece(840, 392));
        listePieces.add(new Piece(968, 232));
        listePieces.add(new Piece(1096, 136));
        listePieces.add(new Piece(1160, 136));
        listePieces.add(new Piece(1384, 232));
        listePieces.add(new Piece(1608, 424));
        listePieces.add(new Piece(1832, 200));
        listePieces.add(new Piece(1960, 104));
        listePieces.add(new Piece(2184, 200));
        listePieces.add(new Piece(2280, 264));

        listeFantomes.add(new Fantome2(448, 316));
        listeFantomes.add(new Fantome1(768, 100));
        listeFantomes.add(new Fantome2(1216, 316));
        listeFantomes.add(new Fantome1(1664, 100));
        listeFantomes.add(new Fantome2(1920, 316));
        listeFantomes.add(new Fantome1(2112, 80));

        listeArbres.add(new Arbre(2, 128, 192));
        listeArbres.add(new Arbre(1, 1216, 224));
        listeArbres.add(new Arbre(3, 1696, 256));
        listeArbres.add(new Arbre(4, 2336, 224));
    }

    /**
     * Returning a new Level1 closes the cycle 1, 2, 3, 4, 5, 1 that the test walks. The new level
     * reads its maps and starts its music again.
     */
    @Override
    public Level getNiveauSuivant() {
        return new Level1();
    }

    /**
     * The test expects 1 right after this level, which shows the cycle went round.
     */
    @Override
    public int getNbLevel() {
        return 5;
    }
}
