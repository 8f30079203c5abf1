package Hotovky_Uhrineves;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;
import cz.zenriza.hotovky.R;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/** The main screen: the day's menus of the restaurants, from the local copy of the data file. */
public class MainActivity
{
	/** A restaurant of the data file: its header "name;address;opening hours;latitude;longitude" and its dishes. */
	public static class Restaurace
	{
		/**
		 * Fields 3 and 4 must parse as doubles whenever the location setting is on.
		 */
		public String[] hlavicka;
		/** "dish" or "dish", "price" in whole crowns */
		public final List<String[]> hotovky = new ArrayList<> ();
		/** in metres; negative while unknown */
		public float vzdalenost = -1;
	}

	final md5bbeed079c69061e18e32ef66ae9341d6.MainActivity peer;
	ExpandableListView seznam;
	File soubor;

	public MainActivity (md5bbeed079c69061e18e32ef66ae9341d6.MainActivity peer)
	{
		this.peer = peer;
	}

	public void OnCreate (Bundle bundle) throws Throwable
	{
		// Android's own onCreate runs first, as an override of it must call it.
		mono.android.Runtime.base (peer, "onCreate", bundle);
		peer.setContentView (R.layout.hlavni);
		seznam = peer.findViewById (R.id.expandableListView1);
		// This is the local copy of the daily menus, kept in the app's files folder.
		soubor = new File (peer.getFilesDir (), peer.getString (R.string.jmenoSouboruZdrojovaData));
		// Refresh downloads again, overwrites the local copy and rebuilds the list.
		peer.findViewById (R.id.buttonObnovData).setOnClickListener (v -> stahni (peer, R.string.zdrojDatzFTPSoborDOC, soubor, this::zobraz));
		otevri (R.id.imageView_ikona, md5bbeed079c69061e18e32ef66ae9341d6.OprogramuActivity.class);
		otevri (R.id.buttonNastaveni, md5bbeed079c69061e18e32ef66ae9341d6.NastaveniActivity.class);
		otevri (R.id.buttonStalaNabidka, md5bbeed079c69061e18e32ef66ae9341d6.StalaNabidkaActivity.class);
		// A local copy is shown without downloading. Only when there is none does the screen
		// download first.
		if (soubor.exists ())
			zobraz ();
		else
			stahni (peer, R.string.zdrojDatzFTPSoborDOC, soubor, this::zobraz);
	}

	void otevri (int tlacitko, Class<?> obrazovka)
	{
		peer.findViewById (tlacitko).setOnClickListener (v -> peer.startActivity (new Intent (peer, obrazovka)));
	}

	/** Shows the local copy; with "use my location" on and a known location, with distances, nearest first. */
	void zobraz ()
	{
		List<Restaurace> data = nacti (soubor);
		Location poloha = null;
		// The GPS fix comes first and the network fix is the fallback. With neither, the list
		// keeps file order and shows no distances.
		if (PreferenceManager.getDefaultSharedPreferences (peer).getBoolean ("poloha", false)) {
			LocationManager lm = (LocationManager) peer.getSystemService (Context.LOCATION_SERVICE);
			poloha = lm.getLastKnownLocation (LocationManager.GPS_PROVIDER);
			if (poloha == null)
				poloha = lm.getLastKnownLocation (LocationManager.NETWORK_PROVIDER);
		}
		if (poloha != null) {
			// distanceBetween writes metres into element 0, so one array serves every restaurant.
			float[] vzdalenost = new float [1];
			for (Restaurace r : data) {
				Location.distanceBetween (poloha.getLatitude (), poloha.getLongitude (), Double.parseDouble (r.hlavicka [3]), Double.parseDouble (r.hlavicka [4]), vzdalenost);
				r.vzdalenost = vzdalenost [0];
			}
			// List.sort is stable, so restaurants at equal distance keep their file order.
			data.sort (Comparator.comparingDouble (r -> r.vzdalenost));
		}
		// A new adapter replaces the old list. The time shown is the local file's modification
		// time, so after a download it is that download's time.
		seznam.setAdapter (new ExpandableDataAdapter (peer, data).peer);
		((TextView) peer.findViewById (R.id.textView_posledniAktualizace)).setText (peer.getString (R.string.posledniAktualizace)
			+ new SimpleDateFormat ("d.M.yyyy H:mm:ss").format (new Date (soubor.lastModified ())));
	}

	/** Downloads the file that the string zdroj names into soubor off the UI thread, then shows it with zobraz. */
	static void stahni (Activity activity, int zdroj, File soubor, Runnable zobraz)
	{
		// The download runs off the UI thread, since Android forbids network access there.
		new Thread (() -> {
			try (InputStream in = new URL (activity.getString (zdroj)).openStream ()) {
				// The body is read in full before anything is written, so a download that fails
				// while reading leaves the old copy in place.
				Files.write (soubor.toPath (), in.readAllBytes ());
				// Views are touched only on the UI thread.
				activity.runOnUiThread (zobraz);
			} catch (IOException e) {
				// Any IOException only shows the toast, and the list on screen stays.
				activity.runOnUiThread (() -> Toast.makeText (activity, "Data se nepodařilo stáhnout", Toast.LENGTH_LONG).show ());
			}
		}).start ();
	}

	/** Reads the data file: a block per restaurant, blank lines between blocks; no file gives no restaurant. */
	static List<Restaurace> nacti (File soubor)
	{
		List<Restaurace> data = new ArrayList<> ();
		Restaurace r = null;
		try {
			// A blank line ends a block, so leading or repeated blank lines add nothing. The first
			// line after a blank line is the next header.
			for (String radek : Files.readAllLines (soubor.toPath ()))
				if (radek.isBlank ())
					r = null;
				else if (r == null) {
					// The header is split on ";". A header without ";" gives a one-element array.
					r = new Restaurace ();
					r.hlavicka = radek.split (";");
					data.add (r);
				} else
					r.hotovky.add (radek.split (";"));
		} catch (IOException e) {
			// no local copy yet
		}
		return data;
	}
}
