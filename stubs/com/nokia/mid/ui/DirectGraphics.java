// Stand-in for the phone's Nokia UI API interface com.nokia.mid.ui.DirectGraphics, built on
// MIDP 2.0, with only the members the game calls. The rotations turn counter-clockwise.
package com.nokia.mid.ui;

import javax.microedition.lcdui.Image;

public interface DirectGraphics
{
	/**
	 * 1 in this stub; Nokia's DirectGraphics defines FLIP_HORIZONTAL as 0x2000.
	 */
	int FLIP_HORIZONTAL = 1;
	int ROTATE_90 = 90;
	int ROTATE_270 = 270;

	void drawImage(Image img, int x, int y, int anchor, int manipulation);
}
