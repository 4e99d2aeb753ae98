/*
 * Runs a javelin-throw game on the Nokia UI API and MIDP screens. startApp loads the images and
 * the saved score table, then schedules FieldMover every 30 ms. Each tick calls scroll() on the
 * one screen that the shared state field selects. Intro draws the loading bar, menus, help pages,
 * records and score prompts as a single state machine, while GameCanvas moves the run-up (Act) and
 * the flight (Throw) once per paint. Entername, SubmitPoints and ShowScore are forms that save the
 * local table and exchange scores with a server over HTTP. Every screen reaches the shared state
 * through the MIDlet it holds as outer.
 */
import com.nokia.mid.sound.Sound;
import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;
import com.nokia.mid.ui.FullCanvas;

import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

public class Javalin_N30 extends MIDlet {

	Display display;// A Display object is used to manage access to the screen.
	/**
	 * Canvas for every screen except the game; FieldMover gives it the timer ticks whenever state
	 * is not 10, 15 or 16.
	 */
	Intro intro;
	/**
	 * Game screen; the timer drives it only while state is 10.
	 */
	GameCanvas gameCanvas;
	/**
	 * Created afresh by Entername when the player chose to submit online; it must be set before
	 * state becomes 15, because FieldMover then calls its scroll.
	 */
	SubmitPoints subPts;
	/**
	 * Created by Intro on the Hall of Fame screen; it must exist before state becomes 16.
	 */
	ShowScore shwScr;
	/**
	 * Timer task shared by all screens; the single Timer runs it at a fixed period from startApp
	 * until destroyApp cancels it.
	 */
	FieldMover mover=new FieldMover(this);
	Timer timer = new Timer();
	Random ran; //Used for generating Random nos where ever necessary
	/**
	 * Last raw offset drawn by randomBetween, kept so the next call can avoid repeating it.
	 */
	int rtmp;
	int r;
	/**
	 * Set to 2 by each GameCanvas paint and to 0 before the canvas is shown, so GameCanvas.scroll
	 * pauses only a game that has been painted and is now hidden.
	 */
	public int gamePaint;
	public boolean checkPause;//Used to check it the game was paused or not.
	/**
	 * True when the player picked Yes on the submit prompt: after the name is entered, the score
	 * goes to SubmitPoints instead of back to the menu.
	 */
	public boolean yes;
	/**
	 * Serialized high score table as read from and written through SaveGame, in the separator
	 * format that loadTable parses.
	 */
	String store;
	/**
	 * temp1 is the name swap slot of sortScores; playerName holds the last entered name with the
	 * table separators replaced.
	 */
	String temp1,playerName;
	//Names of the high score table
	String[] names =	{"Allen", "Weaver", "Sachs", "Rickman ", "Enrico", "Fern"};
	// Stores the scores
	int[] scr =
	{
	    0, 0, 0, 0, 0, 0
	};
	/**
	 * Scratch for sortScores: temp is the score swap slot and xch counts the swaps of one pass.
	 */
	public int temp,xch;
	/**
	 * Replaced by a new form each time a name is asked for.
	 */
	public Entername enterName = new Entername(this);
	public TextField name;
	/**
	 * Shared read buffer of loadSound; a tone file longer than this buffer is cut to what its
	 * first read returns.
	 */
	byte[] storage=new byte[200];
	/**
	 * Filled by initSounds in the order of sndnm, so playSound(y) plays the resource sndnm[y].
	 */
	Sound[] snd=new Sound[3];
	String[] sndnm={"/intro.ott","/over.ott","/right.ott"};


	/**
	 * tri is the single arrow image that drawArrow rotates and flips for all four arrows.
	 */
	public Image hash, loading, tri;
	/**
	 * inittext sets the text layout here: x1 and y1 are the text origin, start is the title top,
	 * fs the line height, chr the characters per line, lpp the lines per page, endp the page
	 * height and tdif the scroll offset. GameCanvas sets w and h to the screen size.
	 */
	int fire, w, h, introcnt, x, y, start, endp, x1, y1, k, chr, lpp, init, im, tdif, ticks;
	/**
	 * 0 means sound on: playSound plays only then, and the menu shows 'Sound (on)'.
	 */
	byte sound = 0;
	/**
	 * state selects both the screen and FieldMover's target; count drives the loading and records
	 * bars; Intro.scroll acts on fire only when key is 5; no is the 1-based menu entry; game is 1
	 * when a game can be resumed; gameend is 1 after a game ended.
	 */
	byte state, count, key, game, no, xy, gameend, fs, gmov;
	/**
	 * pagePosition holds the last value returned by Menu's text drawing; 1, 2 and 8 hide both
	 * arrows, the upper one and the lower one, and the key handler blocks scrolling the same way.
	 */
	byte prc,pagePosition;
	/**
	 * While false, movetext case 1 moves the text; Intro resets it on each menu selection.
	 */
	boolean kpr;
	boolean dpt;
	int[] len =
	{
	    1, 1, 1, 1, 1, 1
	};
	int[] pg =
	{
	    1, 1, 1, 1
	};
	/**
	 * Help and info pages; '#' marks a forced line break for wrapText and is replaced by a space
	 * in inittext.
	 */
	public String[] texts =
	{
	    "The stadium is packed to capacity for the Javelin Throw Finals at Greece." + " Make way to the centre of the field and get ready for your throw." + " Sprint your fastest and get the perfect angle behind that javelin," + " you just might set a New World Record.",
	    "Tap 6 continuously to run. The quicker you tap the key," + " the faster you run & the more power you throw the javelin with." + " # Press 5 and keep it pressed once the player changes his action." + " Release the 5 key when you have attained the desired angle.",
	    "Wanna compete with other gamers? Submit your score now..." + "\tThis functionality is available  only with compatible handsets & operator networks.",
	    "",
	    "List of top 10 players and their score." + "Downloading data may take some time." + " This functionality is available  only with compatible handsets & operator networks.",
	    "Copyright " + '\u00A9' + " Gamestudio Ltd. # For any enquiries," + " send an email to games# @gamestudio.example Visit us at www.# gamestudio.example ",
	};

	/**
	 * Entry no of the main menu is menu[no-1]; Intro.scroll rewrites entries 1 and 4 on every
	 * tick.
	 */
	public String[] menu =
	{
	    "Start2play", "Game2play", "How2play", "Sound (on)", "Top Score", "Hall of Fame", "About", "Exit"
	};
	public String[] submenu =
	{
	    "Practice Mode", "Play Mode", "Load Game", "Main Menu"
	};
	/**
	 * Entries of the in-game exit menu (state 9), chosen with the same no index.
	 */
	public String[] exitMenu =
	{
	    "Continue2play", "New Game", "Main Menu"
	};

	// Line break offsets of the help texts
	public Vector Game2play = new Vector();
	public Vector How2play = new Vector();
	public Vector about = new Vector();
	public Vector HallOfFame = new Vector();
	public Vector submitText = new Vector();

	static final String DBNAME = "OOO";
	public boolean highscorecheck = true, highscoretext = false;
	/**
	 * score is the best distance of the game in tenths of a metre, e.g. 274 shows as 27.4.
	 */
	public int score, level, health, life;

	/**
	 * rantem is the last result of randomBelow, used to avoid returning the same value twice in a
	 * row.
	 */
	int diff, imno, rantem, cloind, iran;
	int[] post = new int[4];
	int[] cntr = new int[5];
	/**
	 * popup becomes 1 once a result is shown; popupx is the x of the result panel, which slides
	 * from 96 to 40.
	 */
	int popup, popupx;
	/**
	 * jang is the throw angle in degrees, from 24 up to at most 66 while aiming; gt counts painted
	 * frames from 0 to 100 and paces both power decay and slope sampling.
	 */
	int jang, gt;

	// Counts the frames of the javelin wobble after landing
	int vibrate;
	/**
	 * jx,jy is the javelin centre and jx2,jy2 and jx3,jy3 are its two ends; jx1,jy1 is the point
	 * the flight slope is measured from; px,py is the player's top-left corner.
	 */
	int gravity, jx, jy, pX, pY, jx1, jy1, jx2, jy2, jx3, jy3, px, py, slop;
	/**
	 * Flight values in the Float type; initVx and initVy are set at release from jang and power.
	 */
	Float slope, halfGravity, f1, f2, angle, timeStep, speed, vx, vy, initVx, initVy;
	Float time = new Float(0);
	/**
	 * power is the run speed, kept between 40 and 62 in play; X,Y is the camera offset added to
	 * everything that scrolls with the field.
	 */
	int power, X, Y;
	Image bg1, bg2, bg3, bg4;//for background
	/**
	 * bg1x wraps every 96 pixels, but bg3x keeps its full offset, because the throw line and the
	 * distance marks are drawn from it.
	 */
	int bg1x, bg1y, bg2x, bg2y, bg3x, bg3y, bg4x, bg4y;
	/**
	 * Player frames J1 to J14, indexed by mfr.
	 */
	Image[] pl = new Image[14];
	/**
	 * stage is 0 standing, 1 run-up, 2 running past the switch point, 3 aiming while FIRE is held,
	 * 4 released. pfy drops by 4 per moving frame and measures the run-up.
	 */
	int stage, mfr, pfy;
	Image stand, unit, powerbar, introImage;

	/**
	 * Creates both canvases; the GameCanvas constructor reads the screen size, so w and h are set
	 * before any paint.
	 */
	public Javalin_N30()
	{
	    intro = new Intro(this);
	    gameCanvas = new GameCanvas(this);
	    display = Display.getDisplay(this);
	}

    // Method for throwing the javelin
	public void Throw()
	{
		 System.out.println("asasasa" + time );
		// Advances flight time by timeStep (1/5, set in initRound); each call is one frame of
		// flight.
		time = time.Add(timeStep);
		// Projectile position: the x offset is Int(initVx·t) and the y offset is Int(initVy·t)
		// minus Int(halfGravity·t²), with halfGravity 9/2; angle holds the gravity term only as
		// scratch.
		vx = Float.Int(initVx.Mul(time));//Use to get the integer portion of the parameter
		vy = Float.Int(initVy.Mul(time));
		angle = new Float(Float.Int(halfGravity.Mul(time.Mul(time))));
		vy = vy.Sub(angle);
		// Screen position of the javelin centre, measured from the middle of the screen and from y
		// 20, with y growing downward.
		jx = w / 2 + Integer.parseInt(vx.toString());
		jy = 20 - Integer.parseInt(vy.toString());

		// On gt 1, 11, 21 and so on, the current centre becomes the reference point, and the other
		// frames take the slope from it, so the javelin points along the path of the last few
		// frames.
		if (gt %10 == 1)
		{
		    jx1 = jx;
		    jy1 = jy;

		}
		if (gt %10 != 1)
		    slope = new Float(Float.Int(new Float(jy - jy1)).Div(new Float(jx - jx1)));
			try
			{
		    angle = Float.atan(slope);
			}
			catch(Exception e)
			{
				
			}
		// The two ends lie speed (20) pixels from the centre, one along angle and one along angle
		// plus 180 degrees, so the javelin is a 40-pixel line pointing along its path.
		vx = Float.Int(speed.Mul(Float.cos(angle)));
		vy = Float.Int(speed.Mul(Float.sin(angle)));

		jx2 = Integer.parseInt(vx.toString());
		jy2 = Integer.parseInt(vy.toString());

		jx2 = jx + jx2;
		jy2 = jy + jy2;

		angle = angle.Add(Float.toRadians(new Float(180)));
		vx = Float.Int(speed.Mul(Float.cos(angle)));
		vy = Float.Int(speed.Mul(Float.sin(angle)));

		jx3 = Integer.parseInt(vx.toString());
		jy3 = Integer.parseInt(vy.toString());
		jx3 = jx + jx3;
		jy3 = jy + jy3;

		// X keeps the javelin at the middle of the screen; Y moves the scene down only while the
		// javelin is above y 20, because negative values are clamped to 0.
		int prevX = X;
		X = w / 2 - jx;
		int dX = prevX - X;
		int prevY = Y;
		Y = 20 - jy;
		if (Y < 0)
		    Y = 0;
		int dY = prevY - Y;

		// From frame 13 on, the thrower stays on the ground, so he scrolls away with the field;
		// bg1x and bg3x move by the same step dX.
		if (mfr > 12)
		    px -= dX;
		bg1x -= dX;
		bg3x -= dX;
		if (bg1x <= -96)
		    bg1x += 96;
	}

	public void Act()
	{
		// Run speed decays while running: power drops by one every (10 - power/10)th frame, but
		// never below 40. At 44 that is every 6th frame and at 62 every 4th, so faster runs decay
		// faster.
		if (stage <= 2 && (gt %(10 - (power / 10)) == 0) && power > 40)
		    power--;

		// Aiming raises jang by 2 per frame until it passes 64, so it ends at most at 66; whenever
		// jang is a multiple of 4, which is every other frame from 24, the tip rises one pixel.
		if (stage == 3 && jang < 65)
		{
		    if (jang % 4 == 0)
		    jy2--;
		    jang = jang + 2;
		}
		
		if (stage == 0)
		    mfr = 1;

		// Run-up: frames 0 to 3 loop while the field and pfy move 4 pixels per frame.
		if (stage == 1)
		{
		    if (++mfr == 4)
		    mfr = 0;
		    bg1x = bg1x - 4;
		    bg3x = bg3x - 4;
		    pfy = pfy - 4;

		}

		// After the switch, mfr counts up through 4 to 6, where the javelin is raised, and then
		// loops from 7 to 9.
		if (stage == 2 || stage == 3)
		{
		    if (++mfr == 10)
		    mfr = 7;
		    bg1x = bg1x - 4;
		    bg3x = bg3x - 4;
		    pfy = pfy - 4;

		}
		// After release, mfr steps up to 13 and stays there; the field keeps moving only during
		// frames 10 to 12.
		if (stage == 4)
		{
		    if (++mfr == 14)
		    mfr = 13;
		    if (mfr < 13)
		    {
			bg1x = bg1x - 4;

			bg3x = bg3x - 4;
			pfy = pfy - 4;
		    }
		}
		if (bg1x <= -96)
		    bg1x += 96;

		// pfy passes -162 on the 41st moving frame (41 × 4 = 164); only after that does FIRE start
		// aiming.
		if (stage == 1 && pfy < -162)
		    stage = 2;

		// A run that reaches pfy -318 (80 frames) releases the javelin by itself with the current
		// jang and power, using the same vectors as keyReleased; jang 24 with power 50 gives about
		// 45 and 20.
		if ((stage == 2 || stage == 3) && pfy < -318)
		{
		    stage = 4;
		    initVx = new Float(Float.Int(Float.cos(Float.toRadians(new Float(jang))).Mul(power)));
		    initVy = new Float(Float.Int(Float.sin(Float.toRadians(new Float(jang))).Mul(power)));
		}
	}

	public void End()
	{
		// gameend 1 makes the menu offer 'Play again'; state 11 shows the distance, and the next
		// FIRE leads to the submit prompt.
		gameend = 1;
		state = 11;
		playSound(2);
		display.setCurrent(intro);

	}

	// Creates the First Entry point for the GAME example: Main screen, Creationg of Objects etc..
	public void startApp()
	{
		// A resume after pauseApp goes on where the game was, on the timer that still runs
		if (ran != null)
			return;
		//Initialing the random operator for numbers
		ran = new Random();
		// Starts on the loading screen with menu entry 1 selected and sound on.
		state = 0;
		count = 0;
		fire = 0;
		sound = 0;
		no = 1;
		prc = 11;

		// Loads the images of the loading and intro screens
		try
		{
		    // A missing image is only logged, and startup goes on with the images that did load.
		    loading = Image.createImage("/loading.png");
		    tri = Image.createImage("/arrow.png");
		    introImage = Image.createImage("/intro.png");
		}
		catch (Exception e)
		{
		    e.printStackTrace();
			System.out.println("Unable to create loading");
		}
		try
		{
			
			//Creates the Images of the Game..player and the background sprites
		    bg1 = Image.createImage("/bg1.png");
		    bg2 = Image.createImage("/bg2.png");
		    bg3 = Image.createImage("/bg3.png");
		    unit = Image.createImage("/unit.png");
		    // J1.png to J14.png fill pl[0] to pl[13].
		    for (int co = 0; co < 14; co++)
		    {
		        pl[co] = Image.createImage("/J" + (co + 1) + ".png");
		    }
		    stand = Image.createImage("/Jstand.png");
		}
		catch (Exception e)
		{
			System.out.println("Unable to create game image");
		    e.printStackTrace();
		}
		
		// Loads the stored high score table
		store = SaveGame.getGameData();
		// If parsing fails, the entries read before the failure stay and the rest keep their
		// built-in defaults.
		loadTable(store);
		//Schedules the FieldMover every 30 ms
		timer.schedule(mover, 0, 30);
		display.setCurrent(intro);
	}

	// The score server's base address: the JAD attribute Score-Server, else the address given
	String server(String address)
	{
	    String s = getAppProperty("Score-Server");
	    return s == null ? address : s;
	}

	public void pauseApp()
	{
	}

	public void destroyApp(boolean unconditional)
	{
		// Stops FieldMover; a cancelled Timer can't be scheduled again, and startApp schedules it
		// only on the first start.
		timer.cancel();
	}

// Returns a random number between r2 and r1
	public int randomBetween(int r2, int r1)
	{
	    int n;
	    // n is |nextInt % (r+1)|, which lies in 0..r. A draw equal to the last one is moved by
	    // r/3, then by r/2 at the edges. Example: with r2 5 and r1 15, r is 10, a repeated 4
	    // becomes 7 and the call returns 12.
	    int r = r1 - r2;
	    // Equal bounds return r1 without touching ran or rtmp.
	    if (r == 0)
	    {
	        return r1;
	    }
	    n = Math.abs(ran.nextInt() % (r + 1));
	    if (n == rtmp)
	    {
	        n = n + r / 3;
	        if (n <= 0)
	        {
	            n = n + r / 2;
	        }
	        else if (n >= r1)
	        {
	            n = n - r / 2;
	        }
	    }
	    rtmp = n;
	    return r2 + Math.abs(n);
	}

// Converts a hex string into bytes
	public static byte[] hexToBytes(String s)
	{
	    // Upper-casing lets 'a' to 'f' use the same 'A' + 10 rule. Two characters make one byte,
	    // high nibble first, and an odd last character is ignored. Example: '1f' gives 1·16 + 15 =
	    // 31, and 'FF' gives 255, stored as -1.
	    s = s.toUpperCase();
	    byte[] b = new byte[s.length() / 2];
	    for (int ii = 0, i = 0; i < s.length() / 2; ii += 2, i++)
	    {
	        if (s.charAt(ii) >= '0' && s.charAt(ii) <= '9')
	        {
	            b[i] = (byte) ((s.charAt(ii) - '0') * 16);
	        }
	        else
	        {
	            b[i] = (byte) ((s.charAt(ii) - 'A' + 10) * 16);
	        }
	        if (s.charAt(ii + 1) >= '0' && s.charAt(ii + 1) <= '9')
	        {
	            b[i] += (s.charAt(ii + 1) - '0');
	        }
	        else
	        {
	            b[i] += (s.charAt(ii + 1) - 'A' + 10);
	        }
	    }
	    return b;
	}

// Loads a tone sequence from a resource
	public static Sound loadSound(MIDlet m, String resource, byte[] storage)
	{
	    try
	    {
	        // A single read fills at most storage.length bytes, and exactly the l bytes read are
	        // copied into the tone sequence.
	        DataInputStream o = new DataInputStream(m.getClass().getResourceAsStream(resource));
	        int l = o.read(storage);
	        byte[] toneSequence = new byte[l];
	        System.arraycopy(storage, 0, toneSequence, 0, toneSequence.length);
	        Sound s = new Sound(toneSequence, Sound.FORMAT_TONE);
	        o.close();
	        return s;
	    }
	    catch (Exception e)
	    {
	        // Any failure, such as a missing resource, makes the method return null for that
	        // sound.
	        e.printStackTrace();
	    }
	    return null;
	}
      // Method used for formating the arrangemnet of string in the display.Use for space,and word wrapping
	public void wrapText(String text, Vector v, int c)
	{
	    // Fills v with the cumulative end offset of each line of text, about c characters per
	    // line, so line k is text.substring(v[k-1], v[k]). Call it only with text longer than c,
	    // because the last line reads v[k-1].
	    String tem = " ";
	    boolean st = false;
	    boolean ps = true;
	    int k = 0, j = 0;
	    int an = 0;
	    System.out.println("tt" + text.length());
	    while (st == false)
	    {
	        // Looks backward in the first c+1 characters for a forced break '#'; failing that (ps
	        // false), for the last space; failing both, it cuts hard at c.
	        if (text.length() > c)
	        {
	            an = c;
	            tem = text.substring(0, an + 1);
	            if (k != 0)
	            {
	                j = ((Integer) v.elementAt(k - 1)).intValue();
	            }
	            while (tem.charAt(an) != '#' && ps == true)
	            {
	                an--;
	                if (an <= 0)
	                {
	                    an = c;
	                    ps = false;
	                }
	            }
	            while (tem.charAt(an) != ' ' && ps == false)
	            {
	                an--;
	                if (an <= 0)
	                {
	                    an = c;
	                    break;
	                }
	            }
	            text = text.substring(an + 1, text.length());
	            if (k == 0)
	            {
	                if (ps == true)
	                {
	                    v.addElement(new Integer(an + 2));
	                }
	                else
	                {
	                    v.addElement(new Integer(an + 1));
	                }
	                System.out.println(k + " " + an + " " + ((Integer) v.elementAt(k)).intValue());
	            }
	            else
	            {
	                if (ps == true)
	                {
	                    v.addElement(new Integer(j + an + 2));
	                }
	                else
	                {
	                    v.addElement(new Integer(j + an + 1));
	                }
	                System.out.println(k + " " + j + " " + an + " " + ((Integer) v.elementAt(k)).intValue());
	            }

	        }
	        else
	        {
	            // The last line takes the rest; the -1 removes the space appended at the end of
	            // the previous pass.
	            j = ((Integer) v.elementAt(k - 1)).intValue();
	            if (ps == true)
	            {
	                v.addElement(new Integer(j + text.length() - 1));
	            }
	            else
	                v.addElement(new Integer(j + text.length() - 1));
	            System.out.println("In" + k + " " + j + " " + an + " " + ((Integer) v.elementAt(k)).intValue() + " " + text.length() + " " + j);
	            st = true;
	            an = 0;
	            System.out.println("In");
	            // trimToSize makes capacity equal to the line count, which inittext relies on.
	            v.trimToSize();
	        }

	        // Trimming drops the space left at the front after a '#' break; one space is added
	        // back at the end.
	        text = text.trim().concat(" ");
	        k++;
	        ps = true;

	    }

	}

	//Reads the stored high score table into the names and scores
	void loadTable(String temp1)
	{
	    // Each field is cut at the first occurrence of its separator
	    // (name@score/name*score~name^score(name)score!name#score%name&score), which is why
	    // Entername replaces those characters in names. Example: 'P1@274/...' gives names[0] 'P1'
	    // and scr[0] 274.
	    try
	    {
	        names[0] = temp1.substring(0, temp1.indexOf('@'));
	        scr[0] = Integer.parseInt(temp1.substring(temp1.indexOf('@') + 1, temp1.indexOf('/')));
	        names[1] = temp1.substring(temp1.indexOf('/') + 1, temp1.indexOf('*'));
	        scr[1] = Integer.parseInt(temp1.substring(temp1.indexOf('*') + 1, temp1.indexOf('~')));
	        names[2] = temp1.substring(temp1.indexOf('~') + 1, temp1.indexOf('^'));
	        scr[2] = Integer.parseInt(temp1.substring(temp1.indexOf('^') + 1, temp1.indexOf('(')));
	        names[3] = temp1.substring(temp1.indexOf('(') + 1, temp1.indexOf(')'));
	        scr[3] = Integer.parseInt(temp1.substring(temp1.indexOf(')') + 1, temp1.indexOf('!')));
	        names[4] = temp1.substring(temp1.indexOf('!') + 1, temp1.indexOf('#'));
	        scr[4] = Integer.parseInt(temp1.substring(temp1.indexOf('#') + 1, temp1.indexOf('%')));
	        names[5] = temp1.substring(temp1.indexOf('%') + 1, temp1.indexOf('&'));
	        scr[5] = Integer.parseInt(temp1.substring(temp1.indexOf('&') + 1, temp1.length()));
	    }
	    catch (Exception e)
	    {
	        // Entries read before the failing field stay; later entries keep their previous
	        // values.
	        System.out.println("Here is an exception in reading Game settings" + e);
	    }
	}

	public void sortScores()
	{
	    // Bubble sort into descending order that moves each name with its score; the strict <
	    // keeps equal scores in their order, and a pass with no swaps ends the sort. Example: 120
	    // in slot 5 under 300, 250, 200, 150, 100 moves up to slot 4 and pushes 100 down.
	    for (int h = 0; h < scr.length; h++)
	    {
	        xch = 0;
	        for (int z = 0; z < scr.length - h - 1; z++)
	        {
	            if (scr[z] < scr[z + 1])
	            {
	                temp = scr[z];
	                temp1 = names[z];
	                scr[z] = scr[z + 1];
	                names[z] = names[z + 1];
	                scr[z + 1] = temp;
	                names[z + 1] = temp1;
	                xch++;
	            }
	        }
	        if (xch == 0)
	        {
	            break;
	        }
	    }
	}

//Method for Initialising the Game        
	public void initRound()
	{
	    // Resets one throw: vibrate 0 hides the 'throw again' prompt, stage 0 stands the player
	    // and pfy 0 restarts the run-up measure; score is kept.
	    vibrate = 0;
	    time = new Float(0);
	    speed = new Float(20);
	    // Flight constants: timeStep 1/5, half gravity 9/2, and speed 20, which Throw uses as half
	    // the javelin length.
	    timeStep = new Float(1).Div(5);
	    halfGravity = new Float(new Float(1).Div(2).Mul(new Float(9)));
	    pX = 0;
	    pY = 0;
	    popup = 0;
	    // The result panel starts at x 96 and slides in once popup is set.
	    popupx = 96;
	    jang = 24;
	    power = 44;
	    px = 10;
	    py = 25;
	    X = 0;
	    Y = 0;
	    // Puts the javelin in the carry pose beside the standing player.
	    jx = 15;
	    jy = 19;
	    jx2 = 45;
	    jy2 = 29;
	    jx3 = 5;
	    jy3 = 29;
	    stage = 0;
	    bg1x = 0;
	    bg2x = 0;
	    bg3x = 0;
	    bg4x = 500;
	    bg1y = 0;
	    bg2y = 25;
	    bg3y = 45;
	    mfr = 0;
	    pfy = 0;

	}

	// Method for Initializing the Help text if the game
	public void inittext()
	{
	    // Layout of the help pages: 15 characters per line, 3 lines per page 10 pixels apart, text
	    // starting at y 25.
	    x = 20;
	    y = 10;
	    start = 5;
	    fs = 10;
	    init = start + 20;
	    tdif = 0;
	    pagePosition = 0;
	    x1 = 5;
	    y1 = init;
	    chr = 15;
	    lpp = 3;
	    endp = fs * lpp;
	    score = 0;

	    // These calls append to the vectors, so they expect to run once; a second call would add a
	    // second set of offsets.
	    wrapText(texts[0], Game2play, chr);
	    wrapText(texts[1], How2play, chr);
	    wrapText(texts[4], HallOfFame, chr);
	    wrapText(texts[5], about, chr);
	    wrapText(texts[2], submitText, chr);
	    // '#' only marks forced breaks for wrapText. It is replaced by a space of the same length,
	    // so the stored offsets still match the text.
	    for(int k=0;k<texts.length;k++)
	    texts[k]= texts[k].replace('#',' ');
	    
	    // Console listing of the wrapped lines; capacity() equals the line count only because
	    // wrapText trimmed the vector.
	    for(int i=0;i<Game2play.capacity();i++)
	      {
	    	  if(i==0)
	    		  System.out.println(texts[0].substring(0,((Integer)Game2play.elementAt(i)).intValue()));
	    	  else
		    	   System.out.println(texts[0].substring(((Integer)Game2play.elementAt(i-1)).intValue(),((Integer)Game2play.elementAt(i)).intValue()));

	      }
	    for(int i=0;i<How2play.capacity();i++)
	      {
	    	  if(i==0)
	    		  System.out.println(texts[1].substring(0,((Integer)How2play.elementAt(i)).intValue()));
	    	  else
		    	   System.out.println(texts[1].substring(((Integer)How2play.elementAt(i-1)).intValue(),((Integer)How2play.elementAt(i)).intValue()));

	      }
	    
	    for(int i=0;i<about.capacity();i++)
	      {
	    	  if(i==0)
	    		  System.out.println(texts[5].substring(0,((Integer)about.elementAt(i)).intValue()));
	    	  else
		    	   System.out.println(texts[5].substring(((Integer)about.elementAt(i-1)).intValue(),((Integer)about.elementAt(i)).intValue()));

	      }
	    
	}
	
	// Returns a random number below r1, kept above r2 when r2 is positive
	public int randomBelow(int r2, int r1)
	{
	    int n;
	    // Returns 0 while paused. Otherwise n = |nextInt % r1|, in 0..r1-1; when r2 > 0 and n is
	    // not above r2, n becomes r2 plus a recursive draw below r, half of the room left; a
	    // repeat of the last result is moved up by r. Example: r1 20 and a repeated n 6 give r 7
	    // and the result 13.
	    Random rn = new Random();
	    if (!checkPause)
	    {
	        n = rn.nextInt() % r1;
	        if (n < 0)
	            n = -n;
	        int r = (r1 - n) / 2;
	        if (r2 > 0 && n <= r2)
	        {
	            n = r2 + randomBelow(0, r);
	        }
	        if (n == rantem)
	        {
	            if (n < r1)
	            {
	                n = n + r;
	            }
	            else
	            {
	                if (n >= r1)
	                {
	                    n = n - r;
	                }
	            }

	        }
	        rantem = n;
	    }
	    else
	        n = 0;
	    return n;
	}

	public void initSounds(int n)
	{
	// Loads all three tones; this must run before any playSound, and the loading screen calls it
	// first.
	int s;
	for(s=0;s<=2;s++)
	snd[s]=loadSound(this,sndnm[s],storage);	
	}
	public void playSound(int y)
	{
	
	// Stops every tone first so that only one plays, then plays snd[y] once at full gain (255).
	if(sound==0)
	{
	int s;
	for(s=0;s<=2;s++)
	snd[s].stop();
	snd[y].setGain(255);
	snd[y].play(1);	
	}
	}

	public void movetext(int p, int y)
	{
	// With p 1 the text origin y1 moves by y and wraps to h-30 once it reaches the line derived
	// from len (with len 1 and chr 15 that is y1 = 10). With p 2, y is added to tdif and handed to
	// Menu's scroll fields; the UP and DOWN keys call this with minus or plus lpp.
	switch(p)
	{
	case 1: 
		if(kpr==false)
			{
				y1+=y;
			    if(state==6)
				 { if(y1+((len[2])/chr)*fs+10==start+fs+5)
					 y1=h-30;
				 }
			   if(state!=6)
				{if(y1+((len[state-3])/chr)*fs+10==start+fs+5)
					 y1=h-30;
			   }
			  }
	break;
	case 2: 			   
			   tdif+=y;
			   Menu.lnno=tdif;
			   Menu.txend=tdif;			   
	           Menu.mv=true;
	 break;
	}
	}
	public void drawArrow(DirectGraphics g,int x,int y,int w,int ang)
	{
		// One arrow image serves all four arrows through the DirectGraphics rotate and flip modes;
		// for the scroll arrows x is the centre and w the width, and for the menu arrows w/2 moves
		// the image down.
		switch(ang)
		{
		case 0:// upper scroll arrow
				g.drawImage(tri,x-w/2,y,Graphics.TOP|Graphics.LEFT,DirectGraphics.ROTATE_90);
				break;
		case 90:// left menu arrow
				g.drawImage(tri,x,y+w/2,Graphics.TOP|Graphics.LEFT,DirectGraphics.FLIP_HORIZONTAL);
				break;
		case 180: // lower scroll arrow
				g.drawImage(tri,x,y,Graphics.TOP|Graphics.LEFT,DirectGraphics.ROTATE_270);
				break;
		case 270: // right menu arrow
				g.drawImage(tri,x,y+w/2,Graphics.TOP|Graphics.LEFT,0);
				break;
		}

	}

    // The game screen where the javelin is thrown.
	public static class GameCanvas extends FullCanvas
	{
		private final Javalin_N30 outer;

		/**
		 * Also resets the high score flags and records the canvas size in w and h, which all
		 * screens use.
		 */
		public GameCanvas(Javalin_N30 outer){
			super();
			this.outer=outer;
			outer.highscorecheck = true;
			outer.highscoretext = false;
			outer.w = getWidth();
			outer.h = getHeight();

		}

		public void paint(Graphics g)
		{
			// Drawn once, the game pauses when it is hidden (see scroll)
			outer.gamePaint = 2;
			// gt wraps after 100, so the tests gt%10 and gt%(10 - power/10) keep cycling.
			if(++outer.gt >100)
		    	outer.gt=0;
			
			// While paused nothing moves, and only the banner is drawn.
			if (!outer.checkPause)
			{
				
				// The game advances once per paint: Act moves the run-up, and Throw moves the
				// flight while the tip is above the ground line bg3y+15 and the release frames are
				// over.
				outer.Act();
				if (outer.jy2<outer.bg3y+15 && outer.stage==4 && outer.mfr>=13)
					outer.Throw();
				// Clamps the tip to the ground line; reaching it marks the landing for the scoring
				// and key code below.
				if (outer.jy2>=outer.bg3y+15)
					outer.jy2=outer.bg3y+15;

				g.setColor(93,169,228);
				g.fillRect(0,0,outer.w,outer.h);

				// bg1 and bg2 are drawn twice, 96 pixels apart, so they still cover the width as
				// bg1x wraps; bg3 is drawn three times.
				g.drawImage(outer.bg2,outer.bg1x,outer.bg2y+5+outer.Y,Graphics.LEFT|Graphics.TOP);
				g.drawImage(outer.bg2,outer.bg1x+96,outer.bg2y+5+outer.Y,Graphics.LEFT|Graphics.TOP);
				
				g.drawImage(outer.bg1,outer.bg1x,outer.bg1y+5+outer.Y,Graphics.LEFT|Graphics.TOP);
				g.drawImage(outer.bg1,outer.bg1x+96,outer.bg1y+5+outer.Y,Graphics.LEFT|Graphics.TOP);
				
				g.drawImage(outer.bg3,outer.bg3x,outer.bg3y+outer.Y,Graphics.LEFT|Graphics.TOP);
				g.drawImage(outer.bg3,outer.bg3x+96,outer.bg3y+outer.Y,Graphics.LEFT|Graphics.TOP);
				g.drawImage(outer.bg3,outer.bg3x+96+96,outer.bg3y+outer.Y,Graphics.LEFT|Graphics.TOP);
				
				g.setColor(255,255,255);
				// Draws the throw line at bg3x+288, then a mark every 100 pixels labelled in steps
				// of 20, so 5 pixels stand for one metre.
				g.drawLine(outer.bg3x+96*3,outer.bg2y+5+outer.Y,outer.bg3x+96*3,300);
				
				for(int k=0;k<8;k++)
				{
					g.drawLine(outer.bg3x+(100*k)+96*3,outer.bg2y+5+outer.Y,outer.bg3x+(100*k)+96*3,300);
					g.drawString((k*20)+"",outer.bg3x+(100*k)+96*3+5,outer.bg2y+5+outer.Y,Graphics.LEFT|Graphics.TOP);
				}
				
				g.setColor(70,70,70);
				
				// The shadow under the player changes width with the parity of the frame.
				if (outer.mfr %2==0)	
					g.fillArc(outer.px+5,outer.bg3y+5,15,10,0,360);

				else	
			    	g.fillArc(outer.px+7,outer.bg3y+5,18,10,0,360);

				 g.drawLine(outer.jx2+outer.X,outer.bg3y+15+outer.Y,outer.jx3+outer.X,outer.bg3y+15+outer.Y);
				 if (outer.stage==0 )
		    	    g.drawImage(outer.stand,outer.px,outer.py+outer.Y,Graphics.LEFT|Graphics.TOP);
			    else
					g.drawImage(outer.pl[outer.mfr],outer.px,outer.py+outer.Y,Graphics.LEFT|Graphics.TOP);
					
					 // Power bar: 3 pixels per point above 38, so power 44 draws 18 pixels and 62
					 // draws 72.
					 g.setColor(0,0,0);
					 g.fillRect(0,outer.h-3,70,3);
					 g.setColor(210,255,0);
					 g.fillRect(0,outer.h-3,(outer.power-38)*3,3);
					 g.drawImage(outer.unit,outer.popupx,0,Graphics.LEFT|Graphics.TOP);

					 g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));
					 // Once the run-up has gone past pfy -257, the attempt is a foul whatever the
					 // javelin does; the wobble still starts on landing.
					 if (outer.pfy<-257)
					 {
						 if  (outer.jy2>=outer.bg3y+15)
						 {
							if(outer.vibrate==0)
							{
							    outer.vibrate=1;
							}
						 }
						 outer.popup=1;
						 g.drawString("FOUL",outer.popupx+12,12,Graphics.LEFT|Graphics.TOP);
					 }
				else if  (outer.jy2>=outer.bg3y+15 && outer.bg3x<outer.jx2+outer.X-(96*3))
				{
							// Landing beyond the throw line: the distance is the pixel gap from
							// the line to the tip, times 2 tenths of a metre. Example: a gap of
							// 137 gives 274, shown as 27.4 M. score keeps the best throw of the
							// game.
							outer.popup=1;
							if(outer.vibrate==0)
							{
							    outer.vibrate=1;
						        
								// The landing tone plays once, when the wobble starts.
								outer.playSound(1);
							}

							int pint=Math.abs((outer.bg3x+96*3)-(outer.jx2+outer.X));
							if(outer.score<(pint*2))
							    outer.score=(pint*2);
							g.drawString(((pint*2)/10)+"."+((pint*2)%10)+" M",outer.popupx+8,11,Graphics.LEFT|Graphics.TOP);
				}

				else if  (outer.jy2>=outer.bg3y+15)
					{
				            // A landing short of the line is a foul.
				            outer.popup=1;
						if(outer.vibrate==0)
						{
						    outer.vibrate=1;

						}
						g.drawString("FOUL",outer.popupx+12,12,Graphics.LEFT|Graphics.TOP);
					}

					if(outer.popup==1)
					{
					    // The result panel slides left 10 pixels per frame and stops at 40.
					    outer.popupx-=10;
					    if(outer.popupx<40)
					        outer.popupx=40;
					}
					
					// Moves the javelin with the player's frames: it bobs with the stride, is
					// lowered and pulled back at frames 4 and 5, is set to the carry pose at 6,
					// and is raised and pushed forward at 10 to 12; frame 10 also fixes the
					// reference point for Throw's first slope.
					if (outer.stage>=1)
					{
					   switch(outer.mfr)
					    	{
					   case 0:
					   case 2:    
					   			outer.jy2+=2; outer.jy3+=2;break;
					   case 1:
					   case 3:    
					   			outer.jy2-=2; outer.jy3-=2;break;
					   case 4:    
					   			outer.jy2+=5; outer.jy3+=5;outer.jx3-=2; outer.jx2-=2; break;
					   case 5:   outer.jx3-=2; outer.jx2-=2;break;
					   case 6:
					   			outer.jx3 =3; outer.jy3=40; outer.jy2=27; outer.jx2=41;
					   		break;
					   case 10: outer.jy3--; outer.jy2--; outer.jx1=outer.jx; outer.jy1=outer.jy;break;
					   case 11:  outer.jy2-=5; outer.jy3-=5;outer.jx3+=8; outer.jx2+=8;break;
					   case 12:  outer.jx3+=8; outer.jx2+=8;break;
					    	}
					}
					// Wobble after landing: vibrate counts from 2 to 6 and then becomes -1. Even
					// counts draw the javelin straight, other values draw its tail 5 pixels off,
					// and -1 shows the prompt below.
					if(outer.vibrate>0)
		            {
			            outer.vibrate++;
		            }
					if(outer.vibrate>6)
		            {   
			             outer.vibrate=-1;
		            }
					g.setColor(255,255,0);
					if(outer.vibrate>0 &&  outer.vibrate%2==0)
		            {   
			             g.drawLine(outer.jx2+outer.X,outer.jy2+outer.Y,outer.jx3+outer.X,outer.jy3+outer.Y);
		            }
					else
					{
						g.drawLine(outer.jx2+outer.X,outer.jy2+outer.Y,outer.jx3+outer.X+5,outer.jy3+outer.Y);
					}

					// The 'throw again' prompt stays until FIRE starts a new throw or 0 ends the
					// game.
					if(outer.vibrate==-1)
				 	{
				 		g.setColor(0,0,0);
				 		g.fillRect(0,30,outer.w,outer.h);
				 		g.setColor(255,255,255);
				 		g.drawString("Press 5 to ",outer.w/2,35,Graphics.HCENTER|Graphics.TOP);
				 		g.drawString("throw again.",outer.w/2,45,Graphics.HCENTER|Graphics.TOP);
				 		g.drawString("Press 0 to exit.",outer.w/2,55,Graphics.HCENTER|Graphics.TOP);
					}

			}
				
				else
				{
				
				    g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_MEDIUM));
					g.setColor(255,255,255);
					g.fillRect(0,outer.h/2-10,outer.w,20);
					g.setColor(0,0,0);
					g.drawString("PAUSED",outer.w/2,outer.h/2-5,Graphics.HCENTER|Graphics.TOP);
					
				}
		}
			public void keyPressed(int keyCode)
			{

				switch(getGameAction(keyCode))
					{
						case UP: if (!outer.checkPause)
						{

						}
					break;

						case DOWN: if (!outer.checkPause)
						{

						}
					break;

						case FIRE: 
								if (!outer.checkPause)
								{
									// FIRE starts the run at stage 0, starts aiming once the run
									// has passed the switch point at stage 2, or starts a new
									// throw after landing; during stage 1 it does nothing.
									if (outer.stage==0)
									{
									    outer.stage=1;
									}

									else if(outer.stage==2)
									{
									    outer.stage=3;
									}

									else if (outer.jy2>=outer.bg3y+15)
									{
									    outer.gameend = 1;
									    
									    // initRound resets the throw but not score, so the best
									    // distance carries over.
									    outer.initRound();
									}
								}
					break;

						case LEFT: if (!outer.checkPause)
						{

						}
					break;

						case RIGHT: if (!outer.checkPause)
						{
							// Each RIGHT press adds one to power while running or aiming, up to
							// 62; Act keeps taking power back, so only fast tapping keeps it high.
							if (outer.stage>=1 && outer.stage<=3)
							{
								outer.power++;
								if (outer.power>62)
								    outer.power=62;
								
							}

						}
					break;

					default : 
					  		// The left soft key returns to the exit menu when a game is running.
					  		if(keyCode==KEY_SOFTKEY1 && !outer.checkPause)
							 {
								// Leaves the game: a resumable game (game 1) goes to the exit
								// menu, anything else to the main menu.
								outer.gamePaint = 0;
								if (outer.game==1)
								{
								    outer.state=9;
								}
								else
								{
								    outer.state=2;
								}
							outer.no=1;
								outer.display.setCurrent(outer.intro);
							 }
							else if(keyCode==KEY_SOFTKEY2)
							{
							    // The right soft key toggles pause; it also works while paused, so
							    // the same key resumes.
							    outer.checkPause=!outer.checkPause;
								repaint();
							}
							else if(keyCode==KEY_NUM0 && (!outer.checkPause && outer.jy2>=outer.bg3y+15))
							{
								// 0 ends the game only after the javelin has landed.
								outer.End();
							}
					break;
					}
			}

			public void keyReleased(int keyCode)
			{
				switch(getGameAction(keyCode))
				{
						case UP		: if (!outer.checkPause)	{

							}
						break;

						case DOWN	:if (!outer.checkPause)		{

							}
						break;

						case FIRE	:if (!outer.checkPause)		{
									// Releasing FIRE while aiming throws the javelin at the angle
									// reached, with the same vectors Act uses for an automatic
									// release.
									if (outer.stage==3)
									{
									    outer.stage=4;
										    outer.initVx = new Float(Float.Int(Float.cos(Float.toRadians(new Float(outer.jang))).Mul(outer.power)));
										    outer.initVy = new Float(Float.Int(Float.sin(Float.toRadians(new Float(outer.jang))).Mul(outer.power)));


										}
							}
						break;

						case LEFT	:if (!outer.checkPause)		{

							}
						break;

						case RIGHT	:if (!outer.checkPause)		{

							}
						break;
				}
			}

			//Called by the timer: pauses the game when hidden, otherwise repaints it.
			public void scroll()
			{
			    // A game that has been painted and is no longer shown is paused; otherwise ticks
			    // advances, wrapping after 1000, and the canvas repaints.
			    if (!outer.gameCanvas.isShown() && outer.gamePaint==2)
			    {
			        
			        outer.checkPause = true;
				}
			    else
				{
					outer.ticks++;
					if(outer.ticks>1000)outer.ticks=0;
				repaint();
					}
			}

	}

	public static class Intro extends FullCanvas
	{
	    private final Javalin_N30 outer;
	    public Intro(Javalin_N30 outer){
	        super();
	        this.outer = outer;
	    }



		public void paint(Graphics g)
		{
		     // Has one case per state; the state values are shared with FieldMover and with the
		     // key handlers.
		     DirectGraphics dg=DirectUtils.getDirectGraphics(g);   
			switch(outer.state)
			{
			 case 0: //Loading
						g.setColor(255,0,0);
						g.fillRect(0,0,outer.w,outer.h);
					 	// count rises by one per paint; the bar grows 4 pixels per step and fills
					 	// the 80-pixel frame at 20.
					 	outer.count+=1;
					 	// Clearing fire on each loading paint drops any key press made during
					 	// loading.
					 	outer.fire=0;
                        g.drawImage(outer.loading,0,0,Graphics.LEFT|Graphics.TOP);					
					 	g.setColor(0,0,0);					
					 	g.fillRect(8,55,outer.count*4,5);
					 	g.setColor(255,180,0);
					 	g.drawRect(8,55,80,5);

					 // At 20 the one-time setup runs; initSounds has to come before playSound.
					 if(outer.count>=20)
					 {
					 outer.score = 0;
						outer.initRound();
						outer.inittext();
					  	outer.initSounds(2);
						outer.state=1;
						outer.count=0;
						outer.key=0;
					  	outer.playSound(0);
					 }
					break;
				  case 1://Intro Screen

						outer.introcnt++;
						g.setColor(0,0,0);
						g.fillRect(0,0,outer.w,outer.h);
						g.setColor(255,255,255);
						g.drawImage(outer.introImage,0,0,Graphics.LEFT|Graphics.TOP);				    
						// With key 5, Intro.scroll acts on FIRE from here on.
						outer.key = 5;
	                    g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
	                    // 'PRESS 5' blinks: it is hidden on every third paint.
	                    if(outer.introcnt%3!=0)
	                    g.drawString("PRESS 5", outer.w / 2, outer.h-10, Graphics.HCENTER | Graphics.TOP);
					break;

				case 2:	//Menu
						
						g.setColor(0,0,0);
						g.fillRect(0,0,outer.w,outer.h);
						g.setColor(255,255,255);
						g.drawImage(outer.introImage,0,0,Graphics.LEFT|Graphics.TOP);						
						g.setColor(85,55,55);
						g.fillRect(0,outer.h-12,outer.w,12);
						// The menu arrows blink with ticks.
						if(outer.ticks%3!=0)
						{
						 outer.drawArrow(dg,5,outer.h-13,6,90);
						 outer.drawArrow(dg,outer.w-5,outer.h-13,6,270);
						}
						// Highlights entry no of the list, counted from 1.
						Menu.drawHmenu(g,outer.menu,outer.w/2,outer.h-10,outer.no);
					break;

				case 3:  //Game2play
						g.setColor(200,0,0);
						g.fillRect(0,0,outer.w,outer.h);
						g.setColor(0,0,0);
						g.fillRect(4,4,outer.w-8,outer.h-8);
						g.setColor(255,204,0);
						g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_MEDIUM));
						// States 3 and 4 take their title from menu[state-2], while states 5 to 7
						// use menu[state-1], because menu[3] is the sound toggle and has no page.
						g.drawString(outer.menu[outer.state-2],outer.w/2,outer.start,Graphics.HCENTER|Graphics.TOP);
						g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));
						// The returned pagePosition decides the arrows: 1 hides both, 2 hides the
						// upper one and 8 the lower one.
						outer.pagePosition=Menu.drawchrtext(g,outer.Game2play,outer.texts[0],outer.w,outer.h,outer.start,outer.endp,outer.fs,outer.x1,outer.y1,outer.tdif,outer.lpp);
						// Restores the full clip before the arrows are drawn.
						g.setClip(0,0,outer.w,outer.h);
						if(outer.pagePosition!=1)
						{
						if(outer.pagePosition!=2)
						   outer.drawArrow(dg,outer.w/2,outer.start+outer.fs+2,6,0);
						if(outer.pagePosition!=8)
						   outer.drawArrow(dg,outer.w/2,outer.init+outer.endp+3,6,180);
						}
						break;

                case 4:  //How2play
		    			g.setColor(200,0,0);
						g.fillRect(0,0,outer.w,outer.h);
						g.setColor(0,0,0);
						g.fillRect(4,4,outer.w-8,outer.h-8);
						g.setColor(255,255,255);
					    g.setColor(255,204,0);
						g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_MEDIUM));
						g.drawString(outer.menu[outer.state-2],outer.w/2,outer.start,Graphics.HCENTER|Graphics.TOP);
						g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));
						outer.pagePosition=Menu.drawtext(g,outer.How2play,outer.texts[1],outer.w,outer.h,outer.start,outer.endp,outer.fs,outer.x1,outer.y1,outer.tdif,outer.lpp);
						g.setClip(0,0,outer.w,outer.h);
						if(outer.pagePosition!=1)	{
						if(outer.pagePosition!=2)
                           outer.drawArrow(dg,outer.w/2,outer.start+outer.fs+2,6,0);
						if(outer.pagePosition!=8)
						   outer.drawArrow(dg,outer.w/2,outer.init+outer.endp+3,6,180);
						}
						break;
						
                case 5:  //Top Score
						 g.setColor(200,0,0);
						 g.fillRect(0,0,outer.w,outer.h);
						 g.setColor(0,0,0);
						 g.fillRect(4,4,outer.w-8,outer.h-8);
						 g.setColor(255,255,255);
						 g.setColor(255,204,0);
						 g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_MEDIUM));
						 g.drawString(outer.menu[outer.state-1],outer.w/2,outer.start,Graphics.HCENTER|Graphics.TOP);
						 g.setColor(255,0,0);

						 g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));
						 g.drawString("©Gamestudio",outer.w/2,outer.h-12,Graphics.HCENTER|Graphics.TOP);
						 g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));

						 // Shows the first three of the six entries, with scores in tenths of a
						 // metre: 274 reads 27.4.
						 for(int k=0;k<outer.scr.length-3;k++)
						 {
						 g.drawString(k+1+"    "+outer.names[k],4,(k*10)+20,Graphics.LEFT|Graphics.TOP);
						 g.drawString((outer.scr[k])/10+"."+(outer.scr[k])%10,75,(k*10)+20,Graphics.LEFT|Graphics.TOP);
						 }
						 break;
				case 6: //Hall Of Fame

							g.setColor(200,0,0);
							g.fillRect(0,0,outer.w,outer.h);
							g.setColor(0,0,0);
							g.fillRect(4,4,outer.w-8,outer.h-8);
						    g.setColor(255,255,255);

						    g.setColor(255,204,0);
							g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_MEDIUM));
							g.drawString(outer.menu[outer.state-1],outer.w/2,outer.start,Graphics.HCENTER|Graphics.TOP);
							g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));
							outer.pagePosition=Menu.drawtext(g,outer.HallOfFame,outer.texts[4],outer.w,outer.h,outer.start,outer.endp,outer.fs,outer.x1,outer.y1,outer.tdif,outer.lpp);
							g.setClip(0,0,outer.w,outer.h);
							if(outer.pagePosition!=1)	{
							if(outer.pagePosition!=2)
							   outer.drawArrow(dg,outer.w/2,outer.start+outer.fs+2,6,0);
						    if(outer.pagePosition!=8)
							   outer.drawArrow(dg,outer.w/2,outer.init+outer.endp+3,6,180);
							}
						    g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));
							// Soft key labels: the left key ('Continue') opens the online table,
							// and the right key returns to the menu.
							g.drawString("Back", getWidth() -2, getHeight()-12, Graphics.RIGHT | Graphics.TOP);
							g.drawString("Continue", 2, getHeight()-12, Graphics.LEFT |Graphics.TOP);
							
					break;

				case 7://About
						g.setColor(200,0,0);
						g.fillRect(0,0,outer.w,outer.h);
						g.setColor(0,0,0);
						g.fillRect(4,4,outer.w-8,outer.h-8);
						g.setColor(255,255,255);
						g.setColor(255,0,0);
						g.setClip(0,0,outer.w,outer.h);
					    g.setColor(255,204,0);
						g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_MEDIUM));
						g.drawString(outer.menu[outer.state-1],outer.w/2,outer.start,Graphics.HCENTER|Graphics.TOP);
						g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));
						outer.pagePosition=Menu.drawtext(g,outer.about,outer.texts[5],outer.w,outer.h,outer.start,outer.endp,outer.fs,outer.x1,outer.y1,outer.tdif,outer.lpp);
						g.setClip(0,0,outer.w,outer.h);
						if(outer.pagePosition!=1)	{
						if(outer.pagePosition!=2)
						   outer.drawArrow(dg,outer.w/2,outer.start+outer.fs+2,6,0);
						if(outer.pagePosition!=8)
						   outer.drawArrow(dg,outer.w/2,outer.init+outer.endp+3,6,180);
						}
						break;

				case 8://End
					outer.destroyApp(false);
					outer.notifyDestroyed();

						break;

				case 9://Exit Menu tab
						g.setClip(0,0,outer.w,outer.h);

						g.setColor(0,0,0);
						g.fillRect(0,0,outer.w,outer.h);
						g.setColor(255,255,255);

						g.drawImage(outer.introImage,0,0,Graphics.LEFT|Graphics.TOP);
						g.setColor(85,55,55);
						g.fillRect(0,outer.h-12,outer.w,12);
						if(outer.ticks%3!=0)
						{
						 outer.drawArrow(dg,5,outer.h-13,6,90);
						 outer.drawArrow(dg,outer.w-5,outer.h-13,6,270);
						}
						Menu.drawHmenu(g,outer.exitMenu,outer.w/2,outer.h-10,outer.no);
						break;

                 case 10://Game loop   
				         outer.gamePaint = 0;
						if(outer.gameend == 1)
						outer.gameend = 0;
					    // Switches to the game. gamePaint 0 keeps GameCanvas.scroll from pausing
					    // before the canvas has painted once, and gameend is cleared so that the
					    // menu offers 'Continue2play' while game is 1.
					    outer.display.setCurrent(outer.gameCanvas);
							break;
				case 11://Game over
						g.drawImage(outer.introImage,0,0,Graphics.LEFT|Graphics.TOP);

						g.setColor(0,0,0);
						g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));
						 g.fillRect(0,outer.h-18,outer.w,18);
						g.setColor(255,255,255);
						g.drawString("Distance: "+(outer.score)/10+"."+(outer.score)%10+"M",outer.w/2,outer.h-15,Graphics.HCENTER|Graphics.TOP);
						break;


                // Passes straight to the records screen; nothing is drawn in this state.
                case 12: outer.state=13;//go on to the records screen
                		outer.fire = 0;
							break;

				case 13://Records screen
						g.setColor(200,0,0);
						g.fillRect(0,0,outer.w,outer.h);
						g.setColor(0,0,0);
						g.fillRect(4,4,outer.w-8,outer.h-8);
						g.setColor(255,0,0);
						g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));
						g.drawString("World Record",outer.w/2,6,Graphics.HCENTER|Graphics.TOP);
						g.drawString("98.48 meters",outer.w/2,18,Graphics.HCENTER|Graphics.TOP);
						g.drawString("Olympic Record",outer.w/2,30,Graphics.HCENTER|Graphics.TOP);
						g.drawString("89.66 meters",outer.w/2,42,Graphics.HCENTER|Graphics.TOP);
						// fire is cleared on every paint, so a key press can't skip this screen.
						// The bar grows by 2 every third tick, and at 20 fire is set, after which
						// Intro.scroll starts the game by itself.
						outer.fire = 0;
						if(outer.ticks%3==0)outer.count+=2;
							if(outer.count>=20)outer.fire = 1;
						g.setColor(255,255,0);
						g.drawRect(7,55,82,3);
						g.setColor(255,0,0);
						g.fillRect(8,56,outer.count*4,2);
						break;
				case 14://Submit score

						g.setColor(0,0,0);
						g.fillRect(0,0,outer.w,outer.h);
						g.setColor(255,255,255);
						g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));
						// Submit prompt with soft keys Yes (the left key or 1) and No (the right
						// key); FIRE here goes back to the menu.
						outer.pagePosition=Menu.drawtext(g,outer.submitText,outer.texts[2],outer.w,outer.h,outer.start,outer.endp,outer.fs,outer.x1,10,outer.tdif,3);
						g.setClip(0,0,outer.w,outer.h);
				 		if(outer.pagePosition!=1)	{
						if(outer.pagePosition!=2)
                        outer.drawArrow(dg,outer.w/2,2,6,0);
				 		if(outer.pagePosition!=8)
				 		outer.drawArrow(dg,outer.w/2,outer.init+outer.endp+5,6,180);
						}

				 		g.setColor(255,255,0);
						g.drawString("Yes",5,outer.h-10,Graphics.LEFT|Graphics.TOP);
						g.drawString("No",outer.w-15,outer.h-10,Graphics.LEFT|Graphics.TOP);
						break;
			}
		}
//Timer tick of the menu screens: handles the selection and repaints
		public void scroll()
		{
			outer.ticks++;
				if(outer.ticks>1000)outer.ticks=0;
			 
			 // A selection is handled only once key is 5, that is after the intro screen; each
			 // case clears fire so that one press acts once.
			 if(outer.fire==1)
			 {
			  if(outer.key==5)
				{
					switch(outer.state)
					{
					case 1: outer.state=2;outer.fire = 0;break;
					// Each main menu choice resets the page scroll, both here and in Menu.
					case 2:	outer.kpr=false;
					        outer.tdif=0;
					        outer.pagePosition=0;
					        Menu.inittext();
							switch (outer.no)
							{
									case 1	:
												// Entry 1 resumes a running game; after a game
												// ended, or before any game, it begins a new one
												// through the records screen.
												if(!(outer.gameend == 1) && outer.game==1)
												{
												    
												    outer.state = 10;
												    outer.fire = 0;
												    outer.no = 1;
												}
												else
												{
		                                              outer.state=12;outer.fire=0;outer.no=1;outer.score = 0;
		                                              outer.initRound();
												}
		                                         outer.y1=outer.init;
										  		 break;

									case 2  :
												outer.state=3;outer.fire=0;
												outer.y1=outer.init;
		                                        break;

									case 3	:
												outer.state=4;outer.fire=0; outer.y1=outer.init;
												break;

									case 4	:
												// Since sound 0 means on, this flips between on and
												// off.
												if(outer.sound==0)
												{
												   outer.sound=1;
												   outer.fire=0;
												}
												else if(outer.sound==1)
												{
												    outer.sound=0;
													outer.fire=0;
												}
												break;

									case 5  :	outer.state=5;outer.fire=0;outer.y1=outer.init;break;
									case 6  :   outer.state=6;outer.fire=0;outer.y1=outer.init;break;
									case 7  :   outer.state=7;outer.fire=0;outer.y1=outer.init;break;

									case 8  :   outer.state=8;outer.destroyApp(false);outer.notifyDestroyed();
												break;
								}
								break;
								// Exit menu: 1 resumes, 2 starts over through the records screen,
								// and 3 goes to the main menu with the game kept resumable.
								case 9: switch(outer.no)
									{
										case 1: outer.state=10;outer.fire=0;outer.no=1;outer.game=1; outer.gameend=0;
                                                break;
										case 2: outer.state=12;outer.fire=0;
												outer.game=0;outer.gameend=1;outer.score = 0;
    	                                        outer.initRound();
    	                                        break;
										case 3: outer.state=2;outer.fire=0; outer.no=1;outer.game=1; outer.gameend=0;
                                                break;
									}
								 break;
								// Game over leads to the submit prompt.
								case 11:outer.state=14;outer.fire=0;break;

								case 12:outer.state=13;outer.fire=0;outer.no=1;
									break;

								// Starts the game only once the records bar is full.
								case 13:if(outer.count>=20)
								    {
								        outer.state=10;
								        outer.fire=0;
								        outer.no=1;
								        outer.count=0;
								        outer.game=1;
								    }
									break;

							default:
									   // FIRE on any other screen, including the help pages and
									   // the submit prompt, returns to the menu.
									   if(outer.state!=11){outer.state = 2;outer.fire = 0;outer.y1=outer.init;}
					        		   break;
							}
					}
			 }

			 // The menu labels are refreshed on every tick from sound, gameend and game.
			 if(outer.sound==0)	outer.menu[3]="Sound (on)";
			 else	outer.menu[3]="Sound (off)";

			 if(outer.gameend == 1)
				{
					outer.menu[0] = "Play again";
				}
				else if (outer.game==1)
				{
				    outer.menu[0]="Continue2play";
				}
				else
				{
				    outer.menu[0]="Start2play";
				}
	     	repaint();
		}
//Function to support the key press
		public void keyPressed(int keyCode)
		{
			switch(getGameAction(keyCode))
			{
			// UP and DOWN scroll the text screens by one page (lpp lines) unless pagePosition
			// shows the edge has been reached.
			case UP: if(outer.state>2 && outer.state<15 && outer.pagePosition!=1 && outer.pagePosition!=2)
						{
						outer.movetext(2,-outer.lpp);
						}
						break;
			// LEFT and RIGHT cycle no with wrap-around, over the 8 entries in the main menu and
			// over the 3 exit entries in the exit menu.
			case LEFT:  Menu.prc=0;
			    		if(outer.state==2)
			    		{
			    			outer.no--;
			    			if(outer.no<=0) outer.no=(byte)outer.menu.length;
		            	}
		            else
		            {	outer.no--;
		    			if(outer.no<=0) outer.no=(byte)outer.exitMenu.length;
			    	}

     		break;

			// fire is a one-shot flag that the next tick consumes.
			case FIRE: if(outer.fire==0){
			 		  outer.fire=1;
				       }

			break;
		case RIGHT: if(outer.state==2){

				  outer.no++;
				  if(outer.no>outer.menu.length) outer.no=1;

  	   			 }
   		 	        else if(outer.state==9){	outer.no++;
							 if(outer.no>outer.exitMenu.length) outer.no=1;
	  			   	    }
			 Menu.prc=0;
		break;

		case DOWN: if(outer.state>2 && outer.state<15 && outer.pagePosition!=1 && outer.pagePosition!=8)

						{
						outer.movetext(2,outer.lpp);

						}
		break;

  default : if(keyCode==KEY_SOFTKEY1)
			  {

			  // On the Hall of Fame screen the left soft key opens the online table; cnt 1 starts
			  // its countdown, and state 16 sends it the ticks.
			  if(outer.state==6)
			  {
			  outer.shwScr=new ShowScore(outer);
			  outer.shwScr.cnt=1;
			  outer.display.setCurrent(outer.shwScr);
			  outer.state=16;
			  }
			 // On the submit prompt the left soft key asks for a name and then submits (yes true);
			 // elsewhere it acts as FIRE.
			 if(outer.state==14)
			  {

				 outer.enterName = new Entername(outer);
			   	 outer.display.setCurrent(outer.enterName);
			     outer.yes=true;
			  }
			else
			 {
			 if(outer.fire==0){
			 		  outer.fire=1;
				       }
			}
        }
  		else if(keyCode==KEY_SOFTKEY2)
		{
		    // The right soft key goes back from the Hall of Fame, or answers No on the submit
		    // prompt.
		    if(outer.state == 6)
			{
			 outer.state = 2;outer.fire = 0;
			}
			else if(outer.state == 14)
			{
			    outer.yes = false;
		 	    // Slot 5 holds the new score for the check, and a name is asked for only if it
		 	    // beats one of the first five. Example: against 300, 250, 200, 150 and 100, a
		 	    // score of 120 asks for a name, and 90 goes back to the menu.
		 	    outer.scr[5] = outer.score;//update highscore with sent score
                if(outer.score<=outer.scr[0] && outer.score<=outer.scr[1] && outer.score<=outer.scr[2] && outer.score<=outer.scr[3] && outer.score<=outer.scr[4])
				{
				    outer.state = 2;
			        outer.display.setCurrent(outer.intro);

				}
				else
	            {
				 outer.enterName = new Entername(outer);
			   	 outer.display.setCurrent(outer.enterName);
				}
		   }

		 }
  		else if(keyCode==KEY_NUM1)
		{
		    // Key 1 repeats what the left soft key does.
		    if(outer.state == 6)
			{
			 outer.shwScr = new ShowScore(outer);
			 outer.shwScr.cnt = 1;
			 outer.display.setCurrent(outer.shwScr);
			  outer.state = 16;
			}
			 if(outer.state == 14)
			{
			    outer.enterName = new Entername(outer);
				outer.display.setCurrent(outer.enterName);
			    outer.yes = true;

			}
			else
			{
				if(outer.fire == 0)
			 	{
				 outer.fire = 1;
				}
			}
		}
		break;
	}
}
//Releasing the keys
public void keyReleased(int keyCode)
	  {
		switch (getGameAction(keyCode))
		{
			case UP : if (!outer.checkPause)
			{
					
			}
			break;

			case DOWN : if (!outer.checkPause)
			{

			}
			break;

			case FIRE : if (!outer.checkPause)
			{

			}
			break;

			case LEFT : if (!outer.checkPause)
			{

			}
			break;

			case RIGHT : if (!outer.checkPause)
			{

			}
			break;

			}
		  }
		}

// Timer task that drives the current screen.
	static class FieldMover extends TimerTask
	{
	    private final Javalin_N30 outer;
	    FieldMover(Javalin_N30 outer){
	      this.outer = outer;
	    }


          public void run()
          {
			// Each tick goes to exactly one screen by state: 10 to the game, 15 to the submit
			// form, 16 to the online table, and anything else to Intro. This runs on the Timer's
			// thread, so a blocking network call inside a scroll delays every later tick.
			if (outer.state==10)
				outer.gameCanvas.scroll();
			else if(outer.state==15)
				outer.subPts.scroll();
			else if(outer.state==16)
				outer.shwScr.scroll();
			else 
				outer.intro.scroll();
	      }
	      
	}
	//Entering player name for the high score table
	static class Entername extends Form implements CommandListener
	{
	    private Command cmOK, cmCancel;
	    private final Javalin_N30 outer;
	    Entername(Javalin_N30 outer){
	      // Each instance makes a new text field of at most 7 characters and stores it in
	      // outer.name, where commandAction reads it.
	      super("Enter Your Name");
		  this.outer = outer;                         
		  cmOK = new Command("OK", Command.SCREEN, 1);
		  cmCancel = new Command("Cancel", Command.CANCEL, 1);
		  outer.name = new TextField("Your name:", "", 7, TextField.ANY);
		  addCommand(cmOK);
		  addCommand(cmCancel);
		  append(outer.name);
		  setCommandListener(this);
	      }

		public void commandAction(Command c, Displayable d)
		{
			if(c == cmOK)
			{
				// An empty name leaves the form open.
				if(outer.name.getString().length() != 0)
				{
				    outer.playerName = outer.name.getString();
				    // The separators of the stored table can't stand in a name
				    String separators = "@/*~^()!#%&";
				    for(int i = 0; i < separators.length(); i++)
				        outer.playerName = outer.playerName.replace(separators.charAt(i), ' ');
					// The new entry takes slot 5, and sorting moves it to its rank; the sixth slot
					// is also written to the stored table.
					outer.scr[5] = outer.score;
					outer.names[5] = outer.playerName;
					outer.sortScores();
					// Must match the separator format that loadTable parses.
					outer.store = outer.names[0] + "@" + outer.scr[0] + "/" + outer.names[1] + "*" + outer.scr[1] + "~" +
				outer.names[2] + "^" + outer.scr[2] + "(" + outer.names[3] + ")" + outer.scr[3] + "!" + outer.names[4] +
				"#" + outer.scr[4] + "%" + outer.names[5] + "&" + outer.scr[5];
					// The table is saved before leaving, whether or not the score is also sent
					// online.
					SaveGame.saveGame(outer.store);
					System.out.println("store "+outer.store);
					outer.gamePaint = 0;
					outer.fire = 0;
					outer.gameend = 1;//Gameend check
					// yes decides between sending the score online and going back to the menu.
					if(outer.yes)
					{
						outer.subPts = new SubmitPoints(outer);
						outer.subPts.setData(outer.score,outer.playerName);
					    outer.state = 15;
						outer.display.setCurrent(outer.subPts);
					}
					else
					{
					    outer.state = 2;
					    outer.display.setCurrent(outer.intro);

					}
				}

			}
			else if(c == cmCancel)
			{
					// Cancel leaves the table unchanged.
					outer.state = 2;
				    outer.display.setCurrent(outer.intro);
			}
			}
	}

	//Class to submit points in the game to the page
	static class SubmitPoints extends Form implements CommandListener
	{
	    private Command cmOK,cmTry, cmCancel;
	    private TextField txtName;
		private String strName;
	    private int points,checkSub; // check count for accessing net only once
	    public int cnt;
	    private final Javalin_N30 outer;
	    SubmitPoints(Javalin_N30 outer){
	      super("Submit Points");
	      this.outer = outer;
		  cmOK = new Command("OK", Command.SCREEN, 1);
		  cmTry = new Command("Try Again", Command.SCREEN, 1);		  
		  cmCancel = new Command("Cancel", Command.CANCEL, 1);
		  // Only Cancel is added here; setData adds OK, so setData must run before the form is
		  // shown.
		  addCommand(cmCancel);
	      setCommandListener(this);
	      }
	public void scroll()
     {		
		// cnt counts the ticks after OK, and the request runs when it reaches 10, so 'please wait'
		// can show before the connection blocks the timer thread; after that cnt runs past 10 and
		// doesn't trigger again.
		if(cnt > 0)
		   cnt++;
		 if(cnt==10)	
			subPoints();
	 }
	// Percent-encodes the name for use in the query string
	private static String encodeName(String s)
	{
		StringBuffer sb = new StringBuffer();
		for(int i = 0; i < s.length(); i++)
		{
			char c = s.charAt(i);
			// Letters, digits and '_' pass unchanged; any other character becomes % plus two
			// lower-case hex digits of its low byte, so '-' gives %2d. Spaces have already been
			// turned into '_' by the caller.
			if((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || c == '_')
				sb.append(c);
			else
				sb.append('%').append(Integer.toHexString((c >> 4) & 0xF)).append(Integer.toHexString(c & 0xF));
		}
		return sb.toString();
	}
     public void subPoints()
	 {
		try 
		{
			// The query carries the game, the encoded name, the points in tenths of a metre and
			// the series; the base address comes from server().
			HttpConnection hc = (HttpConnection) Connector.open(outer.server("http://203.0.113.129")+"/wapsite/SubmitScore.asp?game=Javelin&name="+encodeName(strName.replace(' ','_'))+"&score="+points+"&series=30");
			// Sends the request; throws when the server can't be reached
			hc.getResponseCode();
			while(size() > 0)
						delete(size()-1);
			removeCommand(cmOK);
			removeCommand(cmTry);
			// On success the form is emptied and the menu shown; state 2 hands the ticks back to
			// Intro.
			outer.state = 2;			
			outer.display.setCurrent(outer.intro);
	    } 		
		catch (Exception e) 
		{
			e.printStackTrace();
			// On failure, Try Again takes the place of OK, and checkSub 0 lets it start another
			// attempt.
			removeCommand(cmOK);
			addCommand(cmTry);
			while(size()>=1)
				delete(size()-1);
	 		checkSub=0;
	 		append("Connection Failed\n");
			    
	    }
	}
	      //Command action where sending command,try again,ok press etc.
		public void commandAction(Command c, Displayable d)
		{
			if(c == cmCancel)
			{
				while(size() > 0)
				delete(size()-1);
				removeCommand(cmOK);
				removeCommand(cmTry);
				removeCommand(cmCancel);
				outer.state = 2;
				outer.display.setCurrent(outer.intro);
				checkSub=0;
			}
		else if(c == cmOK)
		{
			// checkSub lets only the first press start a submission; later presses do nothing
			// until a failure or Cancel resets it.
			checkSub++;
			if(checkSub == 1)
			{
			cnt = 1;
			append("Submiting your score please wait...");
			}
			
		}
			else if(c == cmTry)
			{
	         checkSub++;
				if(checkSub == 1)
                {
					cnt = 1;
					// Keeps the first item, the failure message, and adds the wait message after
					// it.
					while(size() > 1)
						delete(size()-1);
                append("Submiting your score please wait...");					
 		        }
		  }
		}

		public void setData(int data,String name)
		{
		// Resets the counters and shows the name and score.
		points = data;
		cnt = 0;
		checkSub=0;
		strName = name;
		append("Name " + name + "\nScore " + data + "\n");
		addCommand(cmOK);

		}

		public int getData()
		{
		return points;
		}
	}


    //Form that downloads and shows the online top scores.
	static class ShowScore extends Form implements CommandListener
	{
	private String[][] score;
	private String str;
	private Command cmBack;
	private Alert altErr;
	int cnt;
	/**
	 * TOP is how many rows are listed; score has TOP+1 rows of name and score.
	 */
	public static final int TOP = 10;
	public static final int ROW = 10;
	public static final int COL = 2;
	 private final Javalin_N30 outer;

	ShowScore(Javalin_N30 outer){
	super("Hall of fame");
	this.outer=outer;
	cmBack = new Command("Back", Command.BACK, 1);
	altErr = new Alert("Connection Error");
	altErr.setString("Couldn't retrieve data from the server.");
	altErr.setType(AlertType.ERROR);
	// Shown for 3 seconds, followed by the menu, when the download fails.
	altErr.setTimeout(3000);
	setCommandListener(this);
	}

	public void scroll()
	{
		// The order matters: at cnt 1 the wait message is added, and at 10 the blocking download
		// runs; formatScore then sets cnt to 0, which stops the count.
		if(cnt==10)
			getScore();
		 if(cnt==1)
			  append("Please wait while retrieving online scores...");
			if(cnt>0)
				 cnt++;
	}

	public void getScore()
	{
		try
		{
		 score = new String[TOP+1][COL];
		 str = "";
	     HttpConnection hc = (HttpConnection) Connector.open(outer.server("http://203.0.113.129")+"/wapsite/ShowScore.asp?game=Javelin&series=30&top=10");
		 InputStream is = hc.openInputStream();

		 int sze = (int)hc.getLength();// Data recd size
		 // With a known length the whole body is read at once. Otherwise it is read byte by byte
		 // until the end. Bytes are taken as single characters.
		 if(sze> 0)
		 {
			 byte[] buff = new byte[sze];
			 new DataInputStream(is).readFully(buff);
			 for(int i = 0;i < buff.length;i++)
			 str = str + (char)buff[i];
		 }
		 else
		 {
		  int buff = 0;
		  while((buff =is.read())!=-1)
		  str += (char)buff;

		 }
		 formatScore();
		}
		 catch(Exception e)
		 {
		 // Any failure returns to the menu behind the error alert and empties the form.
		 outer.state = 2;outer.fire = 0;
		 outer.display.setCurrent(altErr,outer.intro);
		 while(size() > 0)
		 delete(size()-1);
		 e.printStackTrace();
	    }
	}

	 private void formatScore()
	 {
	try
	{


	 // Removes the wait message.
	 delete(0);
	 int i = 0;
	 int j = 0;

	 score[i][j] = "";
	 for(int l = 0;l < str.length();l++)
	 {
		 // The text is split on '~~' and the fields are taken in pairs, name then score. Example:
		 // 'P1~~274~~P2~~250' gives the rows {P1,274} and {P2,250}, listed as '1. P1 - 27.4'.
		 if(str.charAt(l)=='~' && str.charAt(l+1)=='~')
		 {
			if(j == 1)
			{
				i++;
				j = 0;
			}
			else
			{
				j++;
			}
			score[i][j] = "";
			l++;
		}
		else
		{
			score[i][j] += str.charAt(l);
		}
	}
	try
	{
	 while(size() > 0)
	 delete(size()-1);

	append("Top " + TOP + " scores\n");
	for(int k = 0;k < TOP;k++)
	{
		// Rows with no name or no score are skipped; a score that isn't a number ends the list
		// there, and Back is still added below.
		if(score[k][0] != null)
		{
			if(score[k][0].length()!= 0 && score[k][1] != null)
			append("" + (k+1) + ". " + score[k][0] + " - " + Integer.parseInt(score[k][1])/10 + "." +Integer.parseInt(score[k][1])%10 +"\n");
		}
	}
	}
	catch(Exception e)
	{
	e.printStackTrace();
	}
	addCommand(cmBack);
	// cnt 0 stops the countdown in scroll.
	cnt=0;
	}
	catch(Exception e)
	{

	}
	}

	public void commandAction(Command c, Displayable d)
	{
	if(c == cmBack)
	{
		// Back empties the form and removes its command; the next visit creates a new ShowScore.
		outer.state = 2;outer.fire = 0;
		outer.display.setCurrent(outer.intro);

		 while(size() > 0)
		 delete(size()-1);
		 removeCommand(cmBack);

		}

	}
	}

}
