/*
 * Checks the intro canvas as a player would drive it in MicroEmulator: loading through the splash
 * to the menu, the menu bar that wraps at both ends, the paged How2play text, the sound switch and
 * Exit. Each test starts its own game through Phone, presses keys by game action, and reads the
 * state field or the text one paint draws.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;
import org.microemu.MIDletBridge;

import com.nokia.mid.sound.Sound;

public class MenuTest
{
	@Test
	public void startLoadsThenFireOpensTheMenu() throws Exception
	{
		Javalin_N30 m = Phone.start();
		assertEquals(0, m.state);
		// State 1 is the splash; by then How2play has more than three entries and the three tones
		// exist.
		Phone.until(() -> m.state == 1);
		assertTrue(m.How2play.size() > 3);
		for (int i = 0; i < 3; i++)
			assertNotNull(m.snd[i]);
		assertTrue(Phone.screen(m).contains("PRESS 5") || Phone.screen(m).contains("PRESS 5"));
		// FIRE on the splash opens the main menu, state 2, on its first item.
		Phone.press(m, Phone.key(m, Canvas.FIRE));
		Phone.until(() -> m.state == 2);
		assertTrue(Phone.screen(m).contains("Start2play"));

		// A minimized window pauses the MIDlet and a restored one starts it again: the menu stays
		MIDletBridge.getMIDletAccess(m).pauseApp();
		MIDletBridge.getMIDletAccess(m).startApp();
		assertEquals(2, m.state);
	}

	@Test
	public void menuWrapsAtBothEndsAndOpensTheShownItem()
	{
		Javalin_N30 m = Phone.menu();
		// LEFT on the first item wraps to the last, Exit; two RIGHTs then wrap to the first and
		// move on to Game2play.
		Phone.press(m, Phone.key(m, Canvas.LEFT));
		assertTrue(Phone.screen(m).contains("Exit"));
		Phone.press(m, Phone.key(m, Canvas.RIGHT));
		Phone.press(m, Phone.key(m, Canvas.RIGHT));
		assertTrue(Phone.screen(m).contains("Game2play"));
		// The left soft key opens the shown item as FIRE does, here the Game2play text in state 3.
		Phone.press(m, Phone.SOFT_LEFT);
		Phone.until(() -> m.state == 3);
	}

	@Test
	public void textPagesMoveAPageAtATimeAndGoBack()
	{
		Javalin_N30 m = Phone.menu();
		int fire = Phone.key(m, Canvas.FIRE), up = Phone.key(m, Canvas.UP), down = Phone.key(m, Canvas.DOWN);
		for (int i = 0; i < 2; i++)
			Phone.press(m, Phone.key(m, Canvas.RIGHT));
		Phone.press(m, fire);
		Phone.until(() -> m.state == 4);
		assertTrue(Phone.screen(m).startsWith("How2play\nTap 6"));
		// pagePosition holds what Menu.drawtext returned at the last paint: 2 on the first page.
		assertEquals(2, m.pagePosition);
		Phone.press(m, up);
		assertEquals(0, m.tdif);
		// DOWN moves a whole page, tdif 0 to 3; the page is then a middle one, since tdif > 0 and
		// tdif + 3 is below the line count, so drawtext returns 0.
		Phone.press(m, down);
		assertEquals(3, m.tdif);
		assertTrue(Phone.screen(m).contains("quicker you tap"));
		assertEquals(0, m.pagePosition);
		Phone.press(m, up);
		assertEquals(0, m.tdif);
		// A paint follows each press so pagePosition follows the page shown, until drawtext
		// returns 8 for the last one.
		while (m.pagePosition != 8)
		{
			Phone.press(m, down);
			Phone.screen(m);
		}
		int last = m.tdif;
		// On the last page DOWN leaves tdif where it is.
		Phone.press(m, down);
		assertEquals(last, m.tdif);
		assertTrue(Phone.screen(m).contains("desired angle."));
		Phone.press(m, fire);
		Phone.until(() -> m.state == 2);

		// Game2play draws its text a character at a time; Hall of Fame goes back on the right soft key
		Phone.press(m, Phone.key(m, Canvas.LEFT));
		Phone.press(m, fire);
		Phone.until(() -> m.state == 3);
		assertTrue(Phone.screen(m).contains("The stadium is"));
		Phone.press(m, fire);
		Phone.until(() -> m.state == 2);
		// The menu kept Game2play, so four RIGHTs reach Hall of Fame, state 6.
		for (int i = 0; i < 4; i++)
			Phone.press(m, Phone.key(m, Canvas.RIGHT));
		Phone.press(m, fire);
		Phone.until(() -> m.state == 6);
		Phone.press(m, Phone.SOFT_RIGHT);
		assertEquals(2, m.state);
	}

	@Test
	public void soundItemSwitchesTheTonesOffAndOn()
	{
		Javalin_N30 m = Phone.menu();
		// Each replacement tone records its own index when played, so played shows which sounded
		// last.
		final int[] played = {-1};
		for (int i = 0; i < 3; i++)
		{
			final int n = i;
			m.snd[i] = new Sound(new byte[1], Sound.FORMAT_TONE)
			{
				public void play(int loop)
				{
					played[0] = n;
				}
			};
		}
		m.playSound(1);
		assertEquals(1, played[0]);
		// Three RIGHTs show the Sound item; FIRE switches it and its label shows the new setting.
		for (int i = 0; i < 3; i++)
			Phone.press(m, Phone.key(m, Canvas.RIGHT));
		Phone.press(m, Phone.key(m, Canvas.FIRE));
		Phone.until(() -> Phone.screen(m).contains("Sound (off)"));
		// With sound off playSound plays nothing, so played keeps 1.
		m.playSound(2);
		assertEquals(1, played[0]);
		Phone.press(m, Phone.key(m, Canvas.FIRE));
		Phone.until(() -> Phone.screen(m).contains("Sound (on)"));
		m.playSound(2);
		assertEquals(2, played[0]);
	}

	@Test
	public void exitItemEndsTheMidlet()
	{
		Javalin_N30 m = Phone.menu();
		// LEFT wraps to Exit; FIRE ends the MIDlet in state 8, so the emulator's current MIDlet
		// changes.
		Phone.press(m, Phone.key(m, Canvas.LEFT));
		Phone.press(m, Phone.key(m, Canvas.FIRE));
		Phone.until(() -> MIDletBridge.getCurrentMIDlet() != m);
		assertEquals(8, m.state);
	}
}
