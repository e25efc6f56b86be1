package game;

import java.applet.Applet;
import java.applet.AudioClip;
import java.net.URL;

/**
 * Plays sounds from its own thread, which the constructor starts. The play methods only raise a
 * flag, and run() checks the flags every 5 ms.
 */
public class Sound extends Thread {
    //Variable permettant de déterminer d'ou provient le fichier son
    protected String sonOr;
    protected String sonJump;
    protected String sonHurt;
    protected String sonNext;

    //Variable contenant l'URL du son
    protected URL urlOr;
    protected URL urlJump;
    protected URL urlHurt;
    protected URL urlNext;

    //Variable contenant les sons
    protected AudioClip acOr;
    protected AudioClip acJump;
    protected AudioClip acHurt;
    protected AudioClip acNext;

    //Variable pour lancer le son quand l'action survient
    private volatile boolean jouerOr = false;
    private volatile boolean jouerJump = false;
    private volatile boolean jouerHurt = false;
    private volatile boolean jouerNext = false;

    //Permet de charger les sons dans les variables
    public Sound() {
        //Initialisation de la direction des sons dans les variables
        sonOr = "/Sound/or.wav";
        sonJump = "/Sound/jump.wav";
        sonHurt = "/Sound/hurt.wav";
        sonNext = "/Sound/next.wav";
        //Créer l'url du son pour le charger
        urlOr = Sound.class.getResource(sonOr);
        urlJump = Sound.class.getResource(sonJump);
        urlHurt = Sound.class.getResource(sonHurt);
        urlNext = Sound.class.getResource(sonNext);

        acOr = Applet.newAudioClip(urlOr);
        acJump = Applet.newAudioClip(urlJump);
        acHurt = Applet.newAudioClip(urlHurt);
        acNext = Applet.newAudioClip(urlNext);

        this.start();
    }

    /**
     * Joue l'effet sonore adéquat
     */

    public void jouerOr() {
        // Raising a flag again before it is polled still plays the clip once.
        jouerOr = true;
    }

    public void jouerJump() {
        jouerJump = true;
    }

    public void jouerHurt() {
        jouerHurt = true;
    }

    public void jouerNext() {
        jouerNext = true;
    }

    public void run() {
        while (true) {

            // Fixed priority: next, hurt, coin, then jump. Only one clip plays per tick, and any
            // other raised flags wait for later ticks.
            if (jouerNext) {
                acNext.play();
                jouerNext = false;
            } else if (jouerHurt) {
                acHurt.play();
                jouerHurt = false;
            } else if (jouerOr) {
                acOr.play();
                jouerOr = false;
            } else if (jouerJump) {
                acJump.play();
                jouerJump = false;
            }

            try {
                sleep(5);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
