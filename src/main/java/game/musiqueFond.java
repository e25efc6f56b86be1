package game;

import java.applet.Applet;
import java.applet.AudioClip;
import java.net.URL;

/**
 * Unlike Sound, the constructor does not start this thread; start() must be called to hear
 * anything.
 */
public class musiqueFond extends Thread {
    //Variables du chemin, de l'url et du son
    protected String son = "/sound/F-Zero_-_Mute_City.mid";
    protected URL url;
    protected AudioClip ac;

    /**
     * The value is in milliseconds. Every branch of the constructor overwrites it.
     */
    protected int duree = 100000; //Initialise la durée à 100s (redéfinie dans le constructeur)

    //Permet d'intancier la nouvelle musique en fonction du niveau.
    public musiqueFond(int niv) {
        if (niv == 1) {
            son = "/sound/F-Zero_-_Mute_City.mid";
            duree = 161000;
        } else if (niv == 2) {
            son = "/sound/Red_Canyon.mid";
            duree = 132000;
        } else if (niv == 3) {
            son = "/sound/FZ_Port_Town-FZX_Arr-KM.mid";
            duree = 139000;
        } else {
            son = "/sound/F-Zero_-_Mute_City.mid";
            duree = 161000;
        }

        url = musiqueFond.class.getResource(son); //Récupère le chemin vers le fichier musique
        ac = Applet.newAudioClip(url); //Créer le nouveau son sous AudioClip pour le jouer

    }

    /**
     * Démarre comme un thread la musique de fond en fonction de la durée
     */
    public void run() {

        while (true) {

            // The track is replayed every duree ms. The clip length is not measured, so duree must
            // match the track for it to loop cleanly.
            ac.play();

            try {
                // On arrête la run de la musique pendant x milisecondes

                sleep(duree);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
