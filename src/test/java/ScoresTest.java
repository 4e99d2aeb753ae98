/*
 * Checks the score tables: the local top five kept in the record store across starts, and sending
 * to and reading from the score server that ScoreServer plays. Rounds go through Phone up to the
 * submit prompt, state 14, and the game finds the server through a copy of the JAD carrying the
 * test's port.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Scanner;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.rms.RecordStore;

import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

public class ScoresTest
{
	// A round from the menu to the submit prompt: a throw, or with hold false a foul
	static void submitPrompt(Javalin_N30 m, boolean hold)
	{
		Phone.play(m);
		Phone.run(m, 0, hold);
		Phone.gameOver(m);
		// FIRE on the game over screen brings the submit prompt.
		Phone.press(m, Phone.key(m, Canvas.FIRE));
		Phone.until(() -> m.state == 14);
	}

	// A thrown round to the submit prompt, whose key then opens the name form
	static void nameForm(Javalin_N30 m, int key)
	{
		submitPrompt(m, true);
		Phone.press(m, key);
		Phone.until(() -> m.display.getCurrent() == m.enterName);
	}

	// The shipped JAD, pointing the game at the score server on that port
	static String jad(int port) throws Exception
	{
		File jad = File.createTempFile("Javalin_N30", ".jad");
		jad.deleteOnExit();
		String text = new String(Files.readAllBytes(Paths.get("Javalin_N30.jad")), "UTF-8");
		FileWriter out = new FileWriter(jad);
		// Only the server address changes; the rest of the JAD stays as shipped.
		out.write(text.replace("127.0.0.1:8030", "127.0.0.1:" + port));
		out.close();
		return jad.getPath();
	}

	static String get(int port, String path) throws Exception
	{
		// The \A delimiter makes next() return the whole body; an empty body gives no token, hence
		// the check.
		Scanner in = new Scanner(new URL("http://127.0.0.1:" + port + path).openStream()).useDelimiter("\\A");
		String body = in.hasNext() ? in.next() : "";
		in.close();
		return body;
	}

	@Test
	public void aNameSortsIntoTheSavedTableThatTheNextStartReads() throws Exception
	{
		// A first start lets the test delete the saved table before the game under test starts and
		// reads it.
		Phone.start("--rms", "file");
		RecordStore.deleteRecordStore(Javalin_N30.DBNAME);
		Javalin_N30 m = Phone.menu("--rms", "file");

		// A score of 0 beats none of the top five, so No asks for no name
		submitPrompt(m, false);
		// The right soft key declines and, with no place to enter, returns to the menu.
		Phone.press(m, Phone.SOFT_RIGHT);
		assertEquals(2, m.state);

		// The left soft key, for sending, opens the name form; Cancel there goes back to the menu.
		nameForm(m, Phone.SOFT_LEFT);
		Phone.command(m, "Cancel");
		assertEquals(2, m.state);
		assertTrue(m.display.getCurrent() == m.intro);

		// The right soft key also asks a name, for the local table; OK with the field empty keeps
		// the form.
		nameForm(m, Phone.SOFT_RIGHT);
		Phone.command(m, "OK");
		assertTrue(m.display.getCurrent() == m.enterName);
		m.name.setString("Ann");
		Phone.command(m, "OK");
		assertEquals(2, m.state);
		int score = m.score;
		// Ann's entry now comes first in the saved string, ahead of Allen on 0.
		assertTrue(SaveGame.getGameData().startsWith("Ann@" + score + "/Allen*0~"));
		for (int i = 0; i < 4; i++)
			Phone.press(m, Phone.key(m, Canvas.RIGHT));
		Phone.press(m, Phone.key(m, Canvas.FIRE));
		Phone.until(() -> m.state == 5);
		// The records screen, four RIGHTs on, shows Ann first with the score in tenths, 123 as
		// 12.3.
		assertTrue(Phone.screen(m).contains("1    Ann\n" + score / 10 + "." + score % 10 + "\n2    Allen"));

		// A new start reads the saved table back into names and scr.
		Javalin_N30 again = Phone.start("--rms", "file");
		assertEquals("Ann", again.names[0]);
		assertEquals(score, again.scr[0]);
	}

	@Test
	public void submittingSendsTheNameAndScore() throws Exception
	{
		// Port 0 lets the system choose a free port.
		HttpServer server = ScoreServer.start(0);
		int port = server.getAddress().getPort();
		Javalin_N30 m = Phone.menu("--propertiesjad", jad(port));
		nameForm(m, Phone.SOFT_LEFT);
		m.name.setString("Al-B");
		Phone.command(m, "OK");
		// After the name, the subPts form shows it, and its OK sends it.
		Phone.until(() -> m.display.getCurrent() == m.subPts);
		assertTrue(Phone.form(m).contains("Name Al-B"));
		Phone.command(m, "OK");
		Phone.until(() -> m.state == 2 && m.display.getCurrent() == m.intro);
		// The server answers what the game sent, the name as typed and the score, as name~~score.
		assertEquals("Al-B~~" + m.score, get(port, "/wapsite/ShowScore.asp?game=Javelin&series=30&top=10"));
		server.stop(0);
	}

	@Test
	public void theHallOfFameListsTheServersBestInOrder() throws Exception
	{
		HttpServer server = ScoreServer.start(0);
		int port = server.getAddress().getPort();
		get(port, "/wapsite/SubmitScore.asp?game=Javelin&name=Di&score=123&series=30");
		get(port, "/wapsite/SubmitScore.asp?game=Javelin&name=Cy&score=505&series=30");
		Javalin_N30 m = Phone.menu("--propertiesjad", jad(port));
		for (int i = 0; i < 5; i++)
			Phone.press(m, Phone.key(m, Canvas.RIGHT));
		Phone.press(m, Phone.key(m, Canvas.FIRE));
		Phone.until(() -> m.state == 6);
		Phone.press(m, Phone.SOFT_LEFT);
		Phone.until(() -> m.display.getCurrent() == m.shwScr && Phone.form(m).startsWith("Top"));
		// Cy comes first though sent second: the list is best first, in tenths, 505 as 50.5.
		assertEquals("Top 10 scores\n1. Cy - 50.5\n2. Di - 12.3\n", Phone.form(m));
		Phone.command(m, "Back");
		assertTrue(m.state == 2 && m.display.getCurrent() == m.intro);
		server.stop(0);

		// A body of known length that arrives in two parts is read whole
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", ex -> {
			// The declared 16 bytes are 7 of Cy~~505 and 9 of ~~Di~~123, sent 300 ms apart, so the
			// game must keep reading to that length.
			ex.sendResponseHeaders(200, 16);
			ex.getResponseBody().write("Cy~~505".getBytes());
			ex.getResponseBody().flush();
			Phone.sleep(300);
			ex.getResponseBody().write("~~Di~~123".getBytes());
			ex.close();
		});
		server.start();
		Phone.press(m, Phone.key(m, Canvas.FIRE));
		Phone.until(() -> m.state == 6);
		Phone.press(m, Phone.SOFT_LEFT);
		Phone.until(() -> m.display.getCurrent() == m.shwScr && Phone.form(m).startsWith("Top"));
		assertEquals("Top 10 scores\n1. Cy - 50.5\n2. Di - 12.3\n", Phone.form(m));
		server.stop(0);
	}

	@Test
	public void anUnreachableServerFailsUntilItIsBack() throws Exception
	{
		// Starting and stopping a server yields a port where nothing listens.
		HttpServer server = ScoreServer.start(0);
		int port = server.getAddress().getPort();
		server.stop(0);
		Javalin_N30 m = Phone.menu("--propertiesjad", jad(port));
		nameForm(m, Phone.SOFT_LEFT);
		m.name.setString("Eve");
		Phone.command(m, "OK");
		Phone.until(() -> m.display.getCurrent() == m.subPts);
		Phone.command(m, "OK");
		// A failed send shows Connection Failed and offers Try Again, which succeeds once the
		// server is back.
		Phone.until(() -> Phone.form(m).contains("Connection Failed"));
		server = ScoreServer.start(port);
		Phone.command(m, "Try Again");
		Phone.until(() -> m.state == 2);
		assertEquals("Eve~~" + m.score, get(port, "/wapsite/ShowScore.asp?game=Javelin&series=30&top=10"));
		server.stop(0);

		for (int i = 0; i < 5; i++)
			Phone.press(m, Phone.key(m, Canvas.RIGHT));
		Phone.press(m, Phone.key(m, Canvas.FIRE));
		Phone.until(() -> m.state == 6);
		Phone.press(m, Phone.SOFT_LEFT);
		// With the server gone, Hall of Fame shows an Alert, then the menu returns.
		Phone.until(() -> m.display.getCurrent() instanceof Alert);
		Phone.until(() -> m.display.getCurrent() == m.intro);
		// Settling and sleeping leave time for any late change of state before the check.
		Phone.settle(m);
		Phone.sleep(100);
		assertEquals(2, m.state);
	}
}
