/*
 * Drives a real Game through its whole flow: title screen, play, coins, ghosts, game over and the
 * level cycle. The Game is built on the Swing event thread, and its key listeners are called with
 * synthetic KeyEvents on that thread, so no window or focus is needed. Private state such as lvl,
 * player, phaseJeu and music is read by reflection through champ. The player's sound is swapped
 * for a counter after each start. Screens are checked by painting into a 640x480 image and
 * comparing one pixel with the top-left pixel of a resource image.
 */
package game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Ennemis.Fantome;

import java.awt.Image;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

import javax.imageio.ImageIO;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import levels.Level;
import levels.Level1;
import levels.Level2;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Les tâches du jeu, jouées au clavier sur un Game dont le minuteur tourne. Sans écran, rien ne
 * repeint le panneau : les attentes le peignent elles-mêmes dans une image, comme la fenêtre le
 * ferait.
 */
public class GameTest {
    private Game game;
    /**
     * It is set by jouer, so tests that never call jouer leave it null.
     */
    private SonCompte son;

    /** Compte les sons joués. */
    static class SonCompte extends Sound {
        int or, jump, hurt, next;

        public void jouerOr() { or++; }
        public void jouerJump() { jump++; }
        public void jouerHurt() { hurt++; }
        public void jouerNext() { next++; }
    }

    @BeforeEach
    void creer() throws Exception {
        // The game is built on the event thread because its painting and keys are also handled
        // there.
        SwingUtilities.invokeAndWait(() -> game = new Game());
        // bLoad is polled until loading ends. No level exists yet, so attendre does not paint.
        attendre(() -> (Boolean) champ(game, "bLoad"));
    }

    @AfterEach
    void arreter() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            ((Timer) champ(game, "timer")).stop();
            // No level exists when a test never left the title.
            if (lvl() != null) {
                lvl().stopperMusic();
                player().decHP(99);
            }
        });
    }

    @Test
    void leTitreSAfficheApresLeChargement() throws Exception {
        // Les flèches n'ont pas encore de héros à déplacer.
        appuyer(KeyEvent.VK_LEFT);
        // Arrows on the title must do nothing and throw nothing, because no hero exists yet.
        relacher(KeyEvent.VK_RIGHT);
        BufferedImage ecran = ecran();
        // Each check compares only the top-left pixel of the image with the screen pixel.
        assertEquals(couleur("/Images/Title/title1.png"), ecran.getRGB(5, 5));
        assertEquals(couleur("/Images/Title/pushSpace.png"), ecran.getRGB(290, 310));
    }

    @Test
    void espaceLanceLeNiveau1() throws Exception {
        jouer();
        assertTrue(lvl() instanceof Level1);
        BufferedImage ecran = ecran();
        // The idle hero sprite is at (315, 300). Tile image 11, the grass code, is at (300, 360),
        // in ground row 11 at y = 0.
        assertEquals(couleur("/Images/Hero/gAttente.png"), ecran.getRGB(315, 300));
        assertEquals(couleur("/Images/Map/11.png"), ecran.getRGB(300, 360));
        assertEquals(couleur("/Images/Items/or.png"), ecran.getRGB(170, 330));
        assertEquals(couleur("/Images/MapDecors/arbre1.png"), ecran.getRGB(100, 230));
        for (int i = 0; i < 3; i++) {
            // One heart per hit point, 20 pixels apart: x = 12, 32 and 52.
            assertEquals(couleur("/Images/Hud/heart1.png"), ecran.getRGB(12 + 20 * i, 12));
        }
        assertEquals(0, player().getNbPieces());
        assertEquals(15, lvl().getNbPiecesMax());
        // The level's own field is read, found in Level1 through champ.
        Music music = (Music) champ(lvl(), "music");
        assertTrue(music.isAlive() && music.bMusic);
    }

    @Test
    void leHerosMarcheEtUnMurLArrete() throws Exception {
        jouer();
        appuyer(KeyEvent.VK_RIGHT);
        // Moving right lowers x, so x below -20 means the hero has walked.
        attendre(() -> player().getX() < -20);
        assertNotEquals(couleur("/Images/Hero/gAttente.png"), ecran().getRGB(315, 300));
        relacher(KeyEvent.VK_RIGHT);
        assertEquals(couleur("/Images/Hero/gAttente.png"), ecran().getRGB(315, 300));

        // Le mur de gauche (colonne 0) arrête le héros à x = 307 - 32.
        appuyer(KeyEvent.VK_LEFT);
        // 275 is where testerG reaches wall column 0.
        attendre(() -> player().getX() == 275);
        // The pause gives more frames, which confirms that x stays at 275.
        Thread.sleep(100);
        assertEquals(275, player().getX());

        // Droite pressée puis lâchée avant Gauche : plus aucune direction.
        appuyer(KeyEvent.VK_RIGHT);
        relacher(KeyEvent.VK_RIGHT);
        relacher(KeyEvent.VK_LEFT);
        // Releasing the second key after the first has already been released leaves no direction,
        // 0.
        assertEquals(0, player().getDirection());
    }

    @Test
    void leHerosSauteDuSolSePoseSurUnePlateformeEtTombeDuBord() throws Exception {
        jouer();
        // Sous la plateforme de la ligne 8 (colonnes 13 à 17).
        appuyer(KeyEvent.VK_RIGHT);
        // x ≤ -150 puts the hero's left edge at pixel 457 or further, under the platform of
        // columns 13 to 17, from pixel 416 to 575.
        attendre(() -> player().getX() <= -150);
        relacher(KeyEvent.VK_RIGHT);
        appuyer(KeyEvent.VK_UP);
        appuyer(KeyEvent.VK_SPACE);
        assertTrue(player().isJump());
        assertEquals(1, son.jump);
        // On the platform y = 96, because the feet probe 352 - 96 = 256 falls in row 8.
        attendre(() -> !player().isJump() && player().getY() == 96);
        Thread.sleep(100);
        assertEquals(96, player().getY());

        appuyer(KeyEvent.VK_RIGHT);
        // The hero falls only once his left edge has passed pixel 575, the end of column 17, which
        // means x < 307 - 575.
        attendre(() -> player().getY() == 0);
        relacher(KeyEvent.VK_RIGHT);
        assertTrue(player().getX() < 307 - 575);
    }

    @Test
    void unePieceRamasseeCompteEtDisparait() throws Exception {
        jouer();
        appuyer(KeyEvent.VK_LEFT);
        // Walking left from the start reaches the coins at row 10 near x = 232.
        attendre(() -> player().getNbPieces() == 1);
        relacher(KeyEvent.VK_LEFT);
        assertEquals(1, son.or);
        // The coin is counted first. The test then waits, painting, until the list holds 14.
        attendre(() -> lvl().getListePieces().size() == 14);
        assertEquals(1, player().getNbPieces());
    }

    @Test
    void unFantomeBougeEtCouteUnCoeur() throws Exception {
        jouer();
        // The first ghost added in Level1 is the Fantome2 at x = 704.
        Fantome fantome = lvl().getListeFantomes().get(0);
        int x = fantome.getX();
        attendre(() -> fantome.getX() != x);

        // Sans peinture le fantome ne bouge plus : le héros le rattrape à coup sûr.
        appuyer(KeyEvent.VK_RIGHT);
        // This loop sleeps without painting, for up to 3000 × 5 ms, until a hit point is lost.
        for (int n = 0; n < 3000 && player().getHP() == 3; n++) {
            Thread.sleep(5);
        }
        relacher(KeyEvent.VK_RIGHT);
        assertEquals(2, player().getHP());
        assertEquals(1, son.hurt);
        // A first paint comes before the frame that is kept and checked.
        ecran();
        BufferedImage ecran = ecran();
        assertEquals(couleur("/Images/Hud/heart2.png"), ecran.getRGB(52, 12));
        // The point 16 pixels into the ghost, from its reported position, is checked.
        assertEquals(couleur("/Images/Ennemis/fantome5.png"),
                ecran.getRGB(fantome.getX() + 16, fantome.getY() + 16));
    }

    @Test
    void laPartiePerdueRecommenceLeMemeNiveau() throws Exception {
        jouer();
        // Fifteen coins finish level 1 and the game moves to Level2 before the player is killed.
        player().incPiece(15);
        attendre(() -> lvl() instanceof Level2);
        Level perdu = lvl();
        player().decHP(3);
        assertEquals(couleur("/Images/Hud/GameOver.png"), ecran().getRGB(320, 240));
        // Painting the game-over screen a second time gives the same picture.
        assertEquals(couleur("/Images/Hud/GameOver.png"), ecran().getRGB(320, 240));

        relacher(KeyEvent.VK_SPACE);
        // Releasing Space restarts with a new level object, so only phaseJeu going back to 1 shows
        // that the restart has finished.
        attendre(() -> lvl() != perdu && (Integer) champ(game, "phaseJeu") == 1);
        assertTrue(((Music) champ(perdu, "music")).arret);
        assertTrue(lvl() instanceof Level2);
        assertEquals(3, player().getHP());
        assertTrue(((Music) champ(lvl(), "music")).bMusic);
    }

    @Test
    void messagesEtTouchesXEtC() throws Exception {
        jouer();
        // Un message tiré au hasard finit par s'afficher au-dessus du héros.
        Set<Integer> messages = new HashSet<Integer>();
        for (int n = 1; n <= 9; n++) {
            messages.add(couleur("/Images/Messages/" + n + ".png"));
        }
        // Each paint can show a message. 30000 paints make a miss very unlikely.
        for (int n = 0; n < 30000 && !messages.contains(ecran().getRGB(300, 260)); n++) {
            // une chance sur 1200 par image
        }
        assertTrue(messages.contains(ecran().getRGB(300, 260)));

        PrintStream sortie = System.out;
        ByteArrayOutputStream texte = new ByteArrayOutputStream();
        // System.out is captured only around the two keys and is restored even if a key throws.
        System.setOut(new PrintStream(texte, true));
        try {
            relacher(KeyEvent.VK_X);
            relacher(KeyEvent.VK_C);
        } finally {
            System.setOut(sortie);
        }
        // The hero has not moved, so the output is printed for the start position.
        assertTrue(texte.toString().contains("listePieces.add(new Piece(320,328));"));
        assertTrue(texte.toString().contains("X = 0 Y = 0"));
    }

    @Test
    void finirUnNiveauMeneAuSuivant() throws Exception {
        jouer();
        Level premier = lvl();
        player().incPiece(15);
        attendre(() -> lvl() instanceof Level2);
        assertEquals(1, son.next);
        assertTrue(((Music) champ(premier, "music")).arret);
        // After the level change the coin count and position are back to 0.
        assertEquals(0, player().getNbPieces());
        assertEquals(0, player().getX());
        assertEquals(0, player().getY());

        // Le muret de la colonne 6 du niveau 2, absent du niveau 1, arrête le héros.
        appuyer(KeyEvent.VK_LEFT);
        // The stop x = 83 is the Level2 wall at column 6, which Level1 does not have.
        attendre(() -> player().getX() == 307 - 7 * 32);
        Thread.sleep(100);
        assertEquals(307 - 7 * 32, player().getX());
        relacher(KeyEvent.VK_LEFT);

        for (int n = 3; n <= 6; n++) {
            // Levels 3, 4 and 5 follow, then 1 again after Level5.
            int suivant = n > 5 ? 1 : n;
            player().incPiece(15);
            attendre(() -> lvl().getNbLevel() == suivant);
        }
        assertTrue(lvl() instanceof Level1);
    }

    @Test
    void lesCinqCartesSontFermeesEtDessinees() throws Exception {
        // The tables are indexed by tile code and are given in the order of the three codes built
        // below.
        Image[][] images = {(Image[]) champ(game, "tabMap"), (Image[]) champ(game, "tabMapArriere"),
            (Image[]) champ(game, "tabMapAvant")};
        Level lvl = new Level1();
        for (int n = 1; n <= 5; n++) {
            // The next level is built before this one is stopped, so every level made here gets
            // its music stopped in turn.
            Level suivant = lvl.getNiveauSuivant();
            lvl.stopperMusic();
            assertEquals(n, lvl.getNbLevel());
            for (int j = 0; j < 15; j++) {
                for (int i = 0; i < 76; i++) {
                    // These are the main, back and front codes of the same cell.
                    int[] codes = {lvl.getCase(i, j), lvl.getCaseArriere(i, j), lvl.getCaseDecors(i, j)};
                    for (int k = 0; k < 3; k++) {
                        assertTrue(codes[k] == 10 || images[k][codes[k]] != null, n + ": " + i + "," + j);
                    }
                    // Border cells must be solid: the side columns 0 and 75, the bottom row 14,
                    // and cells 9 and 10 of row 11, under the start position.
                    boolean bord = i == 0 || i == 75 || j == 14 || (j == 11 && (i == 9 || i == 10));
                    assertTrue(!bord || codes[0] != 10, n + ": " + i + "," + j);
                }
            }
            assertEquals(15, lvl.getListePieces().size());
            lvl = suivant;
        }
        // The last level built, a Level1, also needs its music stopped.
        lvl.stopperMusic();
        assertTrue(lvl instanceof Level1);
    }

    /** Lâche Espace sur le titre et attend le niveau 1, puis compte les sons du joueur. */
    private void jouer() throws Exception {
        relacher(KeyEvent.VK_SPACE);
        // The level runs once phaseJeu is 1 and the hero is back at y = 0.
        attendre(() -> (Integer) champ(game, "phaseJeu") == 1 && player().getY() == 0);
        son = new SonCompte();
        // The counter replaces the sound only after the start, so sounds made before this point
        // are not counted.
        Field f = Player.class.getDeclaredField("sound");
        f.setAccessible(true);
        f.set(player(), son);
    }

    private Level lvl() {
        return (Level) champ(game, "lvl");
    }

    private Player player() {
        return (Player) champ(game, "player");
    }

    private void appuyer(int touche) throws Exception {
        clavier(KeyEvent.KEY_PRESSED, touche);
    }

    private void relacher(int touche) throws Exception {
        clavier(KeyEvent.KEY_RELEASED, touche);
    }

    private void clavier(int type, int touche) throws Exception {
        // The game itself is the event source. A key code with CHAR_UNDEFINED is enough for
        // listeners that read the key code.
        KeyEvent e = new KeyEvent(game, type, System.currentTimeMillis(), 0, touche, KeyEvent.CHAR_UNDEFINED);
        // Every registered listener is called directly on the event thread, which bypasses the
        // focus system.
        SwingUtilities.invokeAndWait(() -> {
            for (KeyListener l : game.getKeyListeners()) {
                if (type == KeyEvent.KEY_PRESSED) {
                    l.keyPressed(e);
                } else {
                    l.keyReleased(e);
                }
            }
        });
    }

    /** Peint le jeu dans une image de la taille de la fenêtre. */
    private BufferedImage ecran() throws Exception {
        BufferedImage image = new BufferedImage(640, 480, BufferedImage.TYPE_INT_ARGB);
        // invokeAndWait returns only after the paint has finished, so the image is complete here.
        SwingUtilities.invokeAndWait(() -> game.paint(image.createGraphics()));
        return image;
    }

    /** Attend une condition en peignant le jeu, 15 secondes au plus. */
    private void attendre(Condition condition) throws Exception {
        // A condition still false after 15 seconds fails the test.
        long fin = System.currentTimeMillis() + 15000;
        while (!condition.vraie()) {
            assertTrue(System.currentTimeMillis() < fin, "délai dépassé");
            // The game is painted while it waits, but only once a level exists.
            if (lvl() != null) {
                ecran();
            }
            Thread.sleep(5);
        }
    }

    /**
     * vraie may throw checked exceptions, so the lambdas can call champ-based helpers without
     * wrapping them.
     */
    interface Condition {
        boolean vraie() throws Exception;
    }

    /**
     * The colour compared is the ARGB value of the image's pixel (0, 0).
     */
    private static int couleur(String image) throws Exception {
        return ImageIO.read(GameTest.class.getResource(image)).getRGB(0, 0);
    }

    private static Object champ(Object objet, String nom) {
        // The search climbs the superclasses, so a field declared in Level1 or Level, such as
        // music or dejaFin, is found from a Level2 object.
        for (Class<?> c = objet.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(nom);
                f.setAccessible(true);
                return f.get(objet);
            } catch (NoSuchFieldException e) {
                // chercher dans la classe mère
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        // No class in the chain declares a field with this name.
        throw new IllegalArgumentException(nom);
    }
}
