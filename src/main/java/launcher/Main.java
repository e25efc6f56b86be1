/*
 * Entry point that opens the fixed-size window showing the game.
 */
package launcher;

public class Main {
    public static void main(String[] args) {
        // The constructor shows the window, so no reference is kept.
        new Fenetre();
    }
}
