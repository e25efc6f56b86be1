package launcher;

import game.Game;

import javax.swing.JFrame;

public class Fenetre extends JFrame {
    private JFrame fenetre = this;

    private Game game;

    public Fenetre() {
        // Replaces the field with a separate JFrame; the window shown is that frame, not this
        // object.
        fenetre = new JFrame();
        fenetre.setSize(640, 480);
        fenetre.setResizable(false);
        fenetre.setTitle("The Lone Adventurer");
        fenetre.setVisible(true);
        // Placed after setSize so the window is centred using its 640x480 size.
        fenetre.setLocationRelativeTo(null);
        fenetre.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

        fenetre.setContentPane(new Game());
        // The frame is already visible, so the new content pane is laid out here.
        fenetre.revalidate();
    }
}
