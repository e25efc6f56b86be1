/*
 * Plays a looping audio clip on its own thread: while the play flag is set, it starts the clip and
 * sleeps for the track length, otherwise it checks again every 50 ms.
 */
package game;

import java.applet.Applet;
import java.applet.AudioClip;
import java.net.URL;

public class Music extends Thread { 
	
	protected String son;
	protected URL url;
	protected AudioClip ac;
	protected int duree;
	
	/**
	 * Volatile, because other threads set these flags while run reads them.
	 */
	protected volatile boolean bMusic = false;
	protected volatile boolean arret = false;  

	public Music() {
		son = "/Sound/music.mid";
		duree = 47000; //millisecondes
		
		url = musiqueFond.class.getResource(son);
		ac = Applet.newAudioClip(url);	
	}

	public void demarrerMusic(boolean b) {
		bMusic = b;
	}

	public void stopperMusic() {
		ac.stop();
		bMusic = false;
		arret = true;
	}
	
	public void run() {
		while(!arret) {

			try {
				if(bMusic) {
					ac.play();
					// The sleep lasts the track length, so the clip is restarted about when it
					// ends.
					sleep(duree);
				}
				else
					sleep(50);
			} 
			catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

	}

}
