import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.nokia.mid.ui.FullCanvas;

import java.lang.reflect.Method;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.j2se.J2SEDisplayGraphics;
import org.microemu.device.j2se.J2SEMutableImage;

/**
 * Starts Javalin_N30 in MicroEmulator's headless host and plays it as a player would: it presses
 * keys and commands on what the host shows and reads what a paint draws.
 */
class Phone
{
	static final int SOFT_LEFT = FullCanvas.KEY_SOFTKEY1, SOFT_RIGHT = FullCanvas.KEY_SOFTKEY2, KEY0 = Canvas.KEY_NUM0;

	static Javalin_N30 start(String... args)
	{
		// Four device options, then the caller's options, then the MIDlet class, which goes last.
		String[] all = new String[args.length + 5];
		// A 96 by 65 screen, the same size as the image that screen paints into.
		String[] device = {"--usesystemclassloader", "--resizableDevice", "96", "65"};
		System.arraycopy(device, 0, all, 0, 4);
		System.arraycopy(args, 0, all, 4, args.length);
		all[all.length - 1] = "Javalin_N30";
		Headless.main(all);
		return (Javalin_N30) MIDletBridge.getCurrentMIDlet();
	}

	// Starts the game and waits for the main menu
	static Javalin_N30 menu(String... args)
	{
		Javalin_N30 m = start(args);
		until(() -> m.state == 1);
		press(m, key(m, Canvas.FIRE));
		until(() -> m.state == 2);
		return m;
	}

	static void until(BooleanSupplier done)
	{
		// Polls every 5 ms and fails the test after 15 seconds.
		long end = System.currentTimeMillis() + 15000;
		while (!done.getAsBoolean())
		{
			if (System.currentTimeMillis() > end)
				fail("the game did not get there");
			sleep(5);
		}
	}

	static void sleep(int ms)
	{
		try
		{
			Thread.sleep(ms);
		}
		catch (InterruptedException e)
		{
			throw new RuntimeException(e);
		}
	}

	static int key(Javalin_N30 m, int gameAction)
	{
		// Codes come from the canvas's own game-action mapping, so tests do not hard-code device
		// key numbers.
		return m.intro.getKeyCode(gameAction);
	}

	static DisplayAccess host(Javalin_N30 m)
	{
		return MIDletBridge.getMIDletAccess(m).getDisplayAccess();
	}

	// Presses and releases a key on the screen shown, and waits until the host has handled it
	static void press(Javalin_N30 m, int key)
	{
		// Sent through the host, so the key goes to whatever screen is shown, as on a phone.
		host(m).keyPressed(key);
		host(m).keyReleased(key);
		settle(m);
	}

	// Twice, so that a screen change which a handled event queues has been made too
	static void settle(Javalin_N30 m)
	{
		for (int i = 0; i < 2; i++)
		{
			CountDownLatch handled = new CountDownLatch(1);
			// callSerially runs after the events already queued, so the latch opens once they are
			// handled.
			m.display.callSerially(handled::countDown);
			try
			{
				assertTrue(handled.await(15, TimeUnit.SECONDS));
			}
			catch (InterruptedException e)
			{
				throw new RuntimeException(e);
			}
		}
	}

	// Chooses the command of that label on the screen shown, failing when it has none
	static void command(Javalin_N30 m, String label) throws Exception
	{
		Displayable d = m.display.getCurrent();
		// getCommands is not public, so it is reached by reflection.
		Method commands = Displayable.class.getDeclaredMethod("getCommands");
		commands.setAccessible(true);
		for (Object c : (Vector) commands.invoke(d))
		{
			if (((Command) c).getLabel().equals(label))
			{
				host(m).commandAction((Command) c, d);
				settle(m);
				return;
			}
		}
		fail("no command " + label);
	}

	// From the main menu on its first item: opens the game canvas, runner standing
	static void play(Javalin_N30 m)
	{
		press(m, key(m, Canvas.FIRE));
		until(() -> m.display.getCurrent() == m.gameCanvas && m.stage == 0);
	}

	/**
	 * In the game, runner standing: runs with that many RIGHT taps, throws at an angle of at least
	 * 40 or, with hold false, runs past the line, and waits for the landing.
	 */
	static void run(Javalin_N30 m, int taps, boolean hold)
	{
		int fire = key(m, Canvas.FIRE);
		press(m, fire);
		for (int i = 0; i < taps; i++)
		{
			press(m, key(m, Canvas.RIGHT));
			sleep(30);
		}
		until(() -> m.stage == 2);
		if (hold)
		{
			// FIRE is held while jang rises and let go at 40 or more; with hold false the runner
			// keeps running past the line.
			host(m).keyPressed(fire);
			until(() -> m.jang >= 40);
			host(m).keyReleased(fire);
		}
		until(() -> m.vibrate == -1);
	}

	// After a landing, 0 ends the round on the game over screen
	static void gameOver(Javalin_N30 m)
	{
		press(m, KEY0);
		until(() -> m.state == 11 && m.display.getCurrent() == m.intro);
	}

	// The text of the form shown
	static String form(Javalin_N30 m)
	{
		Form f = (Form) m.display.getCurrent();
		String text = "";
		for (int i = 0; i < f.size(); i++)
			text += ((StringItem) f.get(i)).getText();
		return text;
	}

	// The text that one paint of the screen shown draws
	static String screen(Javalin_N30 m)
	{
		J2SEMutableImage image = new J2SEMutableImage(96, 65);
		final StringBuffer text = new StringBuffer();
		java.awt.Graphics awt = image.getImage().getGraphics();
		awt.setClip(0, 0, 96, 65);
		// Records text instead of drawing it: each string ends a line, while characters from
		// drawChar run together as drawn.
		J2SEDisplayGraphics g = new J2SEDisplayGraphics((java.awt.Graphics2D) awt, image)
		{
			public void drawString(String s, int x, int y, int anchor)
			{
				text.append(s).append('\n');
			}

			public void drawChar(char ch, int x, int y, int anchor)
			{
				text.append(ch);
			}
		};
		host(m).paint(g);
		return text.toString();
	}
}
