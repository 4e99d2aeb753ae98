import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Draws the menu bar and the paged texts of the Intro canvas.
 */
public class Menu
{
	// prc is reset when the menu moves; lnno, txend and mv follow the page that movetext shows.
	public static byte prc;
	public static int lnno, txend;
	public static boolean mv;

	// Resets the text state when a page opens
	public static void inittext()
	{
	    prc = 0;
	    lnno = 0;
	    txend = 0;
	    mv = false;
	}

	// Draws item no (1-based) of items centred on the menu bar at x, y
	public static void drawHmenu(Graphics g, String[] items, int x, int y, int no)
	{
	    g.setColor(255, 255, 255);
	    g.drawString(items[no - 1], x, y, Graphics.HCENTER | Graphics.TOP);
	}

	/**
	 * Draws lpp lines from line tdif, line i being the text between breaks i-1 and i, line k at x1,
	 * y1 + k*fs, within the text window. Returns 1 when the text fits one page, 2 at the first
	 * page, 8 at the last and 0 between.
	 */
	public static byte drawtext(Graphics g, Vector breaks, String text, int w, int h, int start, int endp, int fs, int x1, int y1, int tdif, int lpp)
	{
	    return draw(g, breaks, text, w, endp, fs, x1, y1, tdif, lpp, false);
	}

	// drawtext, drawing the lines character by character
	public static byte drawchrtext(Graphics g, Vector breaks, String text, int w, int h, int start, int endp, int fs, int x1, int y1, int tdif, int lpp)
	{
	    return draw(g, breaks, text, w, endp, fs, x1, y1, tdif, lpp, true);
	}

	private static byte draw(Graphics g, Vector breaks, String text, int w, int endp, int fs, int x1, int y1, int tdif, int lpp, boolean chars)
	{
	    int n = breaks.size();
	    // Narrows the clip the caller set and is never reset here, so anything the caller draws
	    // afterwards stays inside the text window.
	    g.clipRect(0, y1, w, endp);
	    for (int k = 0; k < lpp && tdif + k < n; k++)
	    {
	        int b = tdif + k == 0 ? 0 : ((Integer) breaks.elementAt(tdif + k - 1)).intValue();
	        String line = text.substring(b, ((Integer) breaks.elementAt(tdif + k)).intValue());
	        if (chars)
	        {
	            int x = x1;
	            for (int c = 0; c < line.length(); c++)
	            {
	                g.drawChar(line.charAt(c), x, y1 + k * fs, Graphics.LEFT | Graphics.TOP);
	                x += g.getFont().charWidth(line.charAt(c));
	            }
	        }
	        else
	            g.drawString(line, x1, y1 + k * fs, Graphics.LEFT | Graphics.TOP);
	    }
	    // Checked first so a text of one page gives 1, not 2. With 5 lines and lpp 4, tdif 0 gives
	    // 2 and tdif 1 gives 8.
	    if (n <= lpp)
	        return 1;
	    if (tdif <= 0)
	        return 2;
	    if (tdif + lpp >= n)
	        return 8;
	    return 0;
	}
}
