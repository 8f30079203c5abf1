package Hotovky_Uhrineves;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.CheckBox;
import cz.zenriza.hotovky.R;

/** The settings: "use my location" for the distances in the main list. */
public class NastaveniActivity
{
	final md5bbeed079c69061e18e32ef66ae9341d6.NastaveniActivity peer;
	CheckBox poloha;

	public NastaveniActivity (md5bbeed079c69061e18e32ef66ae9341d6.NastaveniActivity peer)
	{
		this.peer = peer;
	}

	public void OnCreate (Bundle bundle) throws Throwable
	{
		mono.android.Runtime.base (peer, "onCreate", bundle);
		peer.setContentView (R.layout.nastaveni);
		poloha = peer.findViewById (R.id.checkBoxPoloha);
		// The box starts from the stored value, which is unchecked when nothing is stored yet.
		poloha.setChecked (PreferenceManager.getDefaultSharedPreferences (peer).getBoolean ("poloha", false));
	}

	public void OnStop () throws Throwable
	{
		mono.android.Runtime.base (peer, "onStop");
		// Storing on stop keeps the setting however the screen is left.
		uloz ();
	}

	void uloz ()
	{
		// apply updates the in-memory preferences at once, so a screen started right after reads
		// the new value.
		PreferenceManager.getDefaultSharedPreferences (peer).edit ().putBoolean ("poloha", poloha.isChecked ()).apply ();
	}

	/** A new main screen, so that its list follows the setting: it starts before this screen stops, so the setting is stored first. */
	public void OnBackPressed ()
	{
		uloz ();
		// CLEAR_TOP finishes the main screen beneath this one, so the one started here rebuilds
		// its list.
		peer.startActivity (new Intent (peer, md5bbeed079c69061e18e32ef66ae9341d6.MainActivity.class).addFlags (Intent.FLAG_ACTIVITY_CLEAR_TOP));
		peer.finish ();
	}
}
