/*
 * Shows the news layout. Pokracovat stores the current verze_aplikace under "verze", which
 * SplashActivity compares on later starts, then opens the main screen and finishes this one so
 * Back does not return here.
 */
package Hotovky_Uhrineves;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import cz.zenriza.hotovky.R;

/** The news of this app version, shown once; Pokracovat marks the version as seen. */
public class Novinky_upozorneni_Activity
{
	final md5bbeed079c69061e18e32ef66ae9341d6.Novinky_upozorneni_Activity peer;

	public Novinky_upozorneni_Activity (md5bbeed079c69061e18e32ef66ae9341d6.Novinky_upozorneni_Activity peer)
	{
		this.peer = peer;
	}

	public void OnCreate (Bundle bundle) throws Throwable
	{
		mono.android.Runtime.base (peer, "onCreate", bundle);
		peer.setContentView (R.layout.novinky_upozorneni);
		peer.findViewById (R.id.buttonPokracovat).setOnClickListener (v -> {
			// The version is stored before the main screen starts.
			PreferenceManager.getDefaultSharedPreferences (peer).edit ().putString ("verze", peer.getString (R.string.verze_aplikace)).apply ();
			peer.startActivity (new Intent (peer, md5bbeed079c69061e18e32ef66ae9341d6.MainActivity.class));
			peer.finish ();
		});
	}
}
