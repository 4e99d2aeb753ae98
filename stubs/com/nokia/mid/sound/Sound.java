// Stand-in for the phone's tone player, the Nokia UI API class com.nokia.mid.sound.Sound, with
// only the members the game calls. The emulator has no tone player, so nothing sounds.
package com.nokia.mid.sound;

public class Sound
{
	public static final int FORMAT_TONE = 1;

	public Sound(byte[] data, int type)
	{
	}

	public void play(int loop)
	{
	}

	public void stop()
	{
	}

	/**
	 * Gain is ignored here; Nokia's Sound sets the tone volume.
	 */
	public void setGain(int gain)
	{
	}
}
