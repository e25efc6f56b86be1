package game;

import java.awt.Image;

import javax.swing.ImageIcon;

import levels.Level;

/**
 * Runs its own movement loop in run() until HP drops to 0 or below; the constructor starts that
 * thread itself.
 */
public class Player extends Thread {
    private int HP = 3;
    private int nbPieces = 0;

    private ImageIcon iG1, iG2, iG3, iG4, iGSaut, iGAttend; //Images héro gauche
    private ImageIcon iD1, iD2, iD3, iD4, iDSaut, iDAttend; //Image héro droite
    private float cptFrame; //Nombre de frames depuis qu'on bouge
    private float ralentissementAnimation = 4; //Vitesse animation
    private int x; //placement du héro
    private int y; //placement du héro
    private volatile int cptJump; //compteur de saut
    private volatile int direction; //direction sens

    private volatile boolean coursG = false;
    private volatile boolean coursD = false;
    private volatile boolean estSurSol = false;
    private Sound sound;

    private Level lvl;
    private int cptMessage;
    private ImageIcon m1, m2, m3, m4, m5, m6, m7, m8, m9; //Message à afficher si le joueur ne fait rien

    /**
     * Contructeur player
     *
     * @param lvl level utilisé
     */
    public Player(Level lvl) {
        //Initialisation des images
        iG1 = new ImageIcon(getClass().getResource("/Images/Hero/g1-2.png"));
        iG2 = new ImageIcon(getClass().getResource("/Images/Hero/g2-2.png"));
        iG3 = new ImageIcon(getClass().getResource("/Images/Hero/g3-2.png"));
        iG4 = new ImageIcon(getClass().getResource("/Images/Hero/g4-2.png"));
        iGSaut = new ImageIcon(getClass().getResource("/Images/Hero/gSaut.png"));
        iGAttend = new ImageIcon(getClass().getResource("/Images/Hero/gAttente.png"));

        iD1 = new ImageIcon(getClass().getResource("/Images/Hero/d1-2.png"));
        iD2 = new ImageIcon(getClass().getResource("/Images/Hero/d2-2.png"));
        iD3 = new ImageIcon(getClass().getResource("/Images/Hero/d3-2.png"));
        iD4 = new ImageIcon(getClass().getResource("/Images/Hero/d4-2.png"));
        iDSaut = new ImageIcon(getClass().getResource("/Images/Hero/dSaut.png"));
        iDAttend = new ImageIcon(getClass().getResource("/Images/Hero/dAttente.png"));

        m1 = new ImageIcon(getClass().getResource("/Images/Messages/1.png"));
        m2 = new ImageIcon(getClass().getResource("/Images/Messages/2.png"));
        m3 = new ImageIcon(getClass().getResource("/Images/Messages/3.png"));
        m4 = new ImageIcon(getClass().getResource("/Images/Messages/4.png"));
        m5 = new ImageIcon(getClass().getResource("/Images/Messages/5.png"));
        m6 = new ImageIcon(getClass().getResource("/Images/Messages/6.png"));
        m7 = new ImageIcon(getClass().getResource("/Images/Messages/7.png"));
        m8 = new ImageIcon(getClass().getResource("/Images/Messages/8.png"));
        m9 = new ImageIcon(getClass().getResource("/Images/Messages/9.png"));

        //Initialisation des autres variables
        this.lvl = lvl;
        x = 0;
        y = 0;
        cptFrame = 0;
        cptJump = 0;
        direction = 0;

        // The movement thread starts here, before sound and cptMessage are assigned below, so
        // jump() must not be called until the constructor has returned.
        start();

        sound = new Sound();
        cptMessage = 0;
    }

    /**
     * Renvoie l'image (texture) à faire afficher pour le héros, en accord avec la vitesse de déplacement et autres paramètres
     *
     * @return l'image du héros
     */
    public Image getImage() {

        // Each call adds 0.25, so one band of 10 lasts 40 calls. The full walk cycle lasts 160
        // calls: at exactly 40 the value is not reset, and only the 161st call goes past 40 and
        // returns it to 0.
        cptFrame += (1 / ralentissementAnimation);
        if (cptFrame > 40) {
            cptFrame = 0;
        }

        // The jump pose takes priority over the standing and walking poses. Direction 0 is drawn
        // facing left everywhere in this method.
        if (this.cptJump > 0) {
            if (direction == -1 || direction == 0) { //Si le héros va vers la gauche
                return iGSaut.getImage();
            } else {
                return iDSaut.getImage();
            }
        } else if (!coursG && !coursD) { //Si le héros ne bouge pas
            if (direction == -1 || direction == 0) { //Si le héros as déjà été tourné vers la gauche
                return iGAttend.getImage();
            } else {
                return iDAttend.getImage();
            }

        } //Animation de déplacement selon la direction
        else if (cptFrame < 10) { //Si le compteur est inférieur à 10
            if (direction == -1 || direction == 0) { //Si on va vers la gauche
                return iG1.getImage();
            } else {
                return iD1.getImage();
            }
        } else if (cptFrame < 20) { //Si le compteur est inférieur à 20
            if (direction == -1 || direction == 0) { //Si on va vers la gauche
                return iG2.getImage();
            } else {
                return iD2.getImage();
            }
        } else if (cptFrame < 30) { //Si le compteur est inférieur à 30
            if (direction == -1 || direction == 0) { //Si on va vers la gauche
                return iG3.getImage();
            } else {
                return iD3.getImage();
            }
        } else {
            if (direction == -1 || direction == 0) { //Si on va vers la gauche
                return iG4.getImage();
            } else {
                return iD4.getImage();
            }
        }
    }

    //Permet à un jump de démarrer si le héro n'est pas en l'air actuellement
    public void jump() {
        // A jump starts only from the ground. Clearing estSurSol makes repeated calls do nothing
        // until estSurSol(true) is called again.
        if (this.estSurSol) {
            this.estSurSol = false;
            // One unit is used per run() tick: 80 ticks of y += 2 add 160 to y, and at 5 ms per
            // tick this takes at least 400 ms.
            cptJump = 80; //Défini combien de temps dure le saut
            sound.jouerJump();//Joue le son correspondant au saut
        }
    }

    /**
     * Définir les accesseurs
     */
    //Renvoie la position en x du héros
    public int getX() {
        return x;
    }

    //Renvoie la position en y du héros
    public int getY() {
        return y;
    }

    //Définir la position en x du héros
    public void setX(int valeur) {
        x = valeur;
    }

    //Définir la position en y du héros
    public void setY(int valeur) {
        y = valeur;
    }

    //Définir le niveau dans lequel le héros se déplace
    public void setLvl(Level lvl) {
        this.lvl = lvl;
    }

    //Renvoie la direction du héros (-1 à gauche, 1 à droite, 0 aucun)
    public int getDirection() {
        return direction;
    }

    //Définir la direction du héros
    public void setDirection(int valeur) {
        direction = valeur;
        // Clamps to -1..1, so a jump tick moves x by at most 1.
        if (direction > 1) {
            direction = 1;
        } else if (direction < -1) {
            direction = -1;
        }
    }

    //est ce que le héros saute actuellement?
    public boolean isJump() {
        if (cptJump > 0) {
            return true;
        }
        return false;
    }

    /**
     * Définir les accesseurs
     */
    //Renvoie le nombre de HP restants
    public int getHP() {
        return HP;
    }

    //Enlever un nombre de HP
    public void decHP(int valeur) {
        // There is no lower bound. Once HP is 0 or below, run() exits for good and this Player no
        // longer moves.
        HP -= valeur;
    }

    //Ajouter un nombre de HP
    public void incHP(int valeur) {
        HP += valeur;
    }

    //Définir la variable pour tester si le joueur va vers la gauche
    public void setCoursG(boolean ecriture) {
        coursG = ecriture;
    }

    //Définir la variable pour tester si le joueur va vers la droite
    public void setCoursD(boolean ecriture) {
        coursD = ecriture;
    }

    //Retourne le nombre de pièces pour le joueur
    public int getNbPieces() {
        return nbPieces;
    }

    //Incrémenter le nombre de pièces
    public void incPiece(int valeur) {
        nbPieces += valeur;
    }

    //Déclarer si le joueur est sur le sol
    public void estSurSol(boolean var) {
        estSurSol = var;
    }

    //Retourner le son du joueur
    public Sound getSound() {
        return sound;
    }

    //Définir le nombre de pièces que le joueur détient
    public void setNbPieces(int valeur) {
        nbPieces = valeur;
    }

    /**
     * Voir si le joueur peut aller à gauche ou droite selon la position du personnage
     */
    public void run() {
        while (HP > 0) {
            // Walking is only applied on the ground and outside a jump. With both keys held, both
            // tests run in the same tick.
            if (cptJump == 0 && estSurSol) { //Si on ne saute pas et qu'on est pas juste après un saut
                if (coursG) { //Si le bouton de déplacement vers la gauche est enfoncé
                    // A left press increases x and a right press decreases it.
                    if (lvl.testerG(x, y)) {
                        x++;
                    }
                }
                if (coursD) { //Si le bouton de déplacement vers la droite est enfoncé
                    if (lvl.testerD(x, y)) {
                        x--;
                    }
                }
            } else if (cptJump > 0) { //Si on saut
                y += 2;
                x += direction; //On ajuote la valeur de direction à la position
                cptJump--;
                // Keeps the player off the ground for every tick of the jump, so walking cannot
                // resume until estSurSol(true) is called.
                estSurSol = false;
            }

            //Tenter de rendre le jeu moins véloce :-)
            try {
                // At most about 200 movement ticks per second.
                sleep(5);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    //Renvoie un boolean permettant de tester si un message doit s'afficher
    public boolean isMessage() {

        if (cptMessage > 0) {
            return true;
        } else {
            // Each call with no message showing has a chance of 5 in 6000, which is 1 in 1200, to
            // pick a new one.
            if (Math.random() * (300 * 20) < 5) {
                definirMessage();
            }

            return false;
        }
    }

    //Choisir au hasard le message a afficher si le joueur ne fait rien
    public void definirMessage() {
        // Picks a value in 1..9, one for each of m1 to m9.
        choixMessage = (int) (Math.random() * 9) + 1;
        // The message stays up for 750 calls of getImageMessage().
        cptMessage = 250 * 3;
    }

    /**
     * Starts at 1, so m1 is used if getImageMessage() runs before any message has been chosen.
     */
    private int choixMessage = 1;

    //Retourner l'image d'un message sous la forme d'une image (texture)
    public Image getImageMessage() {
        // Decrements on every call and can go below 0; isMessage() treats any value of 0 or less
        // as no message.
        cptMessage--;

        if (choixMessage == 1) {
            return m1.getImage();
        } else if (choixMessage == 2) {
            return m2.getImage();
        } else if (choixMessage == 3) {
            return m3.getImage();
        } else if (choixMessage == 4) {
            return m4.getImage();
        } else if (choixMessage == 5) {
            return m5.getImage();
        } else if (choixMessage == 6) {
            return m6.getImage();
        } else if (choixMessage == 7) {
            return m7.getImage();
        } else if (choixMessage == 8) {
            return m8.getImage();
        } else if (choixMessage == 9) {
            return m9.getImage();
        }
        // Only reached if choixMessage is outside 1..9.
        return m1.getImage();
    }
}
