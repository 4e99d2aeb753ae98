// Stand-in for the phone's Nokia UI API class com.nokia.mid.ui.FullCanvas, built on MIDP 2.0:
// a Canvas that takes the whole screen, so the soft keys reach keyPressed as KEY_SOFTKEY1 and
// KEY_SOFTKEY2.
package com.nokia.mid.ui;

import javax.microedition.lcdui.Canvas;

/**
 * addCommand is inherited here, unlike Nokia's FullCanvas, which throws IllegalStateException.
 */
public abstract class FullCanvas extends Canvas
{
	public static final int KEY_SOFTKEY1 = -6;
	public static final int KEY_SOFTKEY2 = -7;

	protected FullCanvas()
	{
		setFullScreenMode(true);
	}
}
