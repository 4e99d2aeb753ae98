/*
 * Plays rounds on the game canvas: a throw's distance becomes the score, a run-up throws farther,
 * passing the line fouls, and the soft keys pause, open the in-game menu and start a new game.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class RoundTest
{
	@Test
	public void aThrowsDistanceBecomesTheScore()
	{
		Javalin_N30 m = Phone.menu();
		Phone.play(m);
		Phone.run(m, 0, true);
		// The launch speed splits into the parts of power at angle jang, each within 1.
		assertEquals(m.power * Math.cos(Math.toRadians(m.jang)), Integer.parseInt(m.initVx.toString()), 1);
		assertEquals(m.power * Math.sin(Math.toRadians(m.jang)), Integer.parseInt(m.initVy.toString()), 1);
		int slow = m.score;
		// The score is twice the gap between jx2 + X and bg3x + 288; a gap of 60 gives 120, shown
		// as 12.0 M.
		assertEquals(2 * Math.abs(m.bg3x + 96 * 3 - (m.jx2 + m.X)), slow);
		assertTrue(Phone.screen(m).contains(slow / 10 + "." + slow % 10 + " M"));

		// FIRE throws again; a run-up with RIGHT taps has more power and throws farther
		Phone.press(m, Phone.key(m, Canvas.FIRE));
		Phone.until(() -> m.stage == 0 && m.vibrate == 0);
		Phone.run(m, 30, true);
		assertTrue(m.score > slow);
		Phone.gameOver(m);
		assertTrue(Phone.screen(m).contains("Distance: " + m.score / 10 + "." + m.score % 10 + "M"));
	}

	@Test
	public void aRunnerPastTheLineFouls()
	{
		Javalin_N30 m = Phone.menu();
		Phone.play(m);
		Phone.run(m, 0, false);
		// Without holding FIRE the runner passes pfy -257 and the foul scores 0.
		assertTrue(m.pfy < -257);
		assertTrue(Phone.screen(m).contains("FOUL"));
		assertEquals(0, m.score);
	}

	@Test
	public void softKeysPauseAndOpenTheExitMenu()
	{
		Javalin_N30 m = Phone.menu();
		int fire = Phone.key(m, Canvas.FIRE), right = Phone.key(m, Canvas.RIGHT);
		Phone.play(m);
		Phone.press(m, fire);
		// The right soft key pauses, so pfy stops changing until it is pressed again.
		Phone.press(m, Phone.SOFT_RIGHT);
		int pfy = m.pfy;
		Phone.sleep(150);
		assertEquals(pfy, m.pfy);
		assertTrue(Phone.screen(m).contains("PAUSED"));
		Phone.press(m, Phone.SOFT_RIGHT);
		Phone.until(() -> m.pfy < pfy);

		// Continue2play resumes the round
		Phone.press(m, Phone.SOFT_LEFT);
		// The left soft key opens the in-game menu, state 9.
		assertEquals(9, m.state);
		assertTrue(Phone.screen(m).contains("Continue2play"));
		Phone.press(m, fire);
		Phone.until(() -> m.display.getCurrent() == m.gameCanvas);
		int run = m.pfy;
		Phone.until(() -> m.pfy < run);

		// Main Menu, whose first item then continues the round
		Phone.press(m, Phone.SOFT_LEFT);
		// Two RIGHTs reach Main Menu, whose first item then resumes the round.
		Phone.press(m, right);
		Phone.press(m, right);
		Phone.press(m, fire);
		Phone.until(() -> m.state == 2);
		assertTrue(Phone.screen(m).contains("Continue2play"));
		Phone.press(m, fire);
		Phone.until(() -> m.display.getCurrent() == m.gameCanvas);
		assertTrue(m.pfy < 0);

		// New Game starts again through the records screen
		Phone.press(m, Phone.SOFT_LEFT);
		// One RIGHT reaches New Game, which passes state 13 and puts the runner back at pfy 0,
		// stage 0.
		Phone.press(m, right);
		Phone.press(m, fire);
		Phone.until(() -> m.state == 13);
		Phone.until(() -> m.display.getCurrent() == m.gameCanvas);
		assertEquals(0, m.pfy);
		assertEquals(0, m.stage);
	}
}
