/*
 * Shows the permanent menus in the same expandable list as the main screen. It reuses
 * MainActivity's reader and downloader with another file and source.
 */
package Hotovky_Uhrineves;

import android.os.Bundle;
import android.widget.ExpandableListView;
import cz.zenriza.hotovky.R;
import java.io.File;

/** The restaurants' permanent menus, downloaded when the screen opens; until then, and when that fails, the last local copy. */
public class StalaNabidkaActivity
{
	final md5bbeed079c69061e18e32ef66ae9341d6.StalaNabidkaActivity peer;

	public StalaNabidkaActivity (md5bbeed079c69061e18e32ef66ae9341d6.StalaNabidkaActivity peer)
	{
		this.peer = peer;
	}

	public void OnCreate (Bundle bundle) throws Throwable
	{
		mono.android.Runtime.base (peer, "onCreate", bundle);
		peer.setContentView (R.layout.hotovkylistviewstalylistek);
		ExpandableListView seznam = peer.findViewById (R.id.expandableListView1);
		File soubor = new File (peer.getFilesDir (), peer.getString (R.string.jmenoSouboruZdrojovadaStalaJidla));
		// nacti returns an empty list when there is no local copy yet.
		Runnable zobraz = () -> seznam.setAdapter (new ExpandableDataAdapter (peer, MainActivity.nacti (soubor)).peer);
		// The local copy is shown at once, before the download starts.
		zobraz.run ();
		// On success, stahni rewrites the file and reruns zobraz on the UI thread. On failure,
		// only a toast appears and the list shown stays.
		MainActivity.stahni (peer, R.string.zdrojStalyJidelniListek, soubor, zobraz);
	}
}
