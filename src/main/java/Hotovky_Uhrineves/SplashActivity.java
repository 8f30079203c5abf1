/*
 * Picks the first real screen on each launch and finishes itself, so it never stays in the back
 * stack.
 */
package Hotovky_Uhrineves;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import cz.zenriza.hotovky.R;

/** The launcher: the news at the first start of this app version, else the main screen. */
public class SplashActivity
{
	final md5bbeed079c69061e18e32ef66ae9341d6.SplashActivity peer;

	public SplashActivity (md5bbeed079c69061e18e32ef66ae9341d6.SplashActivity peer)
	{
		this.peer = peer;
	}

	public void OnCreate (Bundle bundle) throws Throwable
	{
		mono.android.Runtime.base (peer, "onCreate", bundle);
		// With nothing stored, getString returns null and equals is false, so the very first start
		// counts as a new version.
		boolean novaVerze = !peer.getString (R.string.verze_aplikace).equals (PreferenceManager.getDefaultSharedPreferences (peer).getString ("verze", null));
		peer.startActivity (new Intent (peer, novaVerze ? md5bbeed079c69061e18e32ef66ae9341d6.Novinky_upozorneni_Activity.class : md5bbeed079c69061e18e32ef66ae9341d6.MainActivity.class));
		peer.finish ();
	}
}
