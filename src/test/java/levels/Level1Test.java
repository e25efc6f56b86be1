/*
 * Checks Level1's edge behaviour through one level and a player built on it: wall tests refuse
 * positions past both sides, and testSurSol keeps y at 0 off to one side but lowers it above the
 * grid.
 */
package levels;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import game.Player;

import org.junit.jupiter.api.Test;

/**
 * Les règles de Level1 au bord de la grille, où un saut sans test de mur peut mener le héros.
 */
public class Level1Test {

    @Test
    void horsDeLaGrilleLesCotesSontSolidesEtLeDessusVide() {
        Level1 lvl = new Level1();
        Player player = new Player(lvl);
        try {
            // Sauté dans le mur de gauche, puis au-delà du bout droit : bloqué des deux côtés.
            assertFalse(lvl.testerG(400, 0));
            assertFalse(lvl.testerD(400, 0));
            // A large negative x must also be refused by testerD.
            assertFalse(lvl.testerD(-2500, 0));
            player.setX(400);
            lvl.testSurSol(player);
            assertEquals(0, player.getY());

            // Au-dessus de la grille, le héros retombe.
            player.setX(0);
            player.setY(400);
            lvl.testSurSol(player);
            // One call from y 400 is expected to give 399, a single step down.
            assertEquals(399, player.getY());
        } finally {
            // In finally, so cleanup still runs after a failed assertion.
            lvl.stopperMusic();
            player.decHP(3);
        }
    }
}
