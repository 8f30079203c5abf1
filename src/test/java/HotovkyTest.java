/*
 * Drives the app end to end with Robolectric against a local FTP server that serves MENU. Each
 * test arranges the app's local data file, preferences or server state, opens screens through
 * Start's helpers, waits for off-thread downloads, and checks the rendered texts.
 */
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.location.*;
import android.preference.PreferenceManager;
import android.widget.*;
import cz.zenriza.hotovky.R;
import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import md5bbeed079c69061e18e32ef66ae9341d6.*;
import org.apache.ftpserver.FtpServer;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith (RobolectricTestRunner.class)
public class HotovkyTest
{
	final Context app = RuntimeEnvironment.getApplication ();
	// local is the copy the main screen reads; writing it first makes the screen show it without
	// downloading.
	final File ftp, local = new File (app.getFilesDir (), "hotovky.txt");
	final FtpServer server;

	// JUnit builds a new instance per test, so each test gets a fresh folder and server. stop must
	// run after each test because every server takes the same port.
	public HotovkyTest () throws Exception
	{
		ftp = Files.createTempDirectory ("ftp").toFile ();
		Files.writeString (new File (ftp, "hotovky.txt").toPath (), Start.MENU);
		server = Start.serve (ftp);
	}

	@After
	public void stop ()
	{
		server.stop ();
	}

	// Waits until the list has a group, which covers both the local-file and the download path.
	Activity main () throws Exception
	{
		Activity main = Start.open (new Intent (app, MainActivity.class));
		Start.await (() -> Start.listed (main));
		return main;
	}

	@Test
	public void launcherShowsTheNewsAtTheFirstStartOfAVersionElseTheMainScreen () throws Exception
	{
		// Preferences start empty in each test, so there is no stored "verze" yet.
		assertEquals (Novinky_upozorneni_Activity.class, Start.launch ().getClass ());
		PreferenceManager.getDefaultSharedPreferences (app).edit ().putString ("verze", app.getString (R.string.verze_aplikace)).commit ();
		assertEquals (MainActivity.class, Start.launch ().getClass ());
	}

	@Test
	public void pokracovatStoresTheVersionAndOpensTheMainScreen () throws Exception
	{
		Activity news = Start.launch ();
		news.findViewById (R.id.buttonPokracovat).performClick ();
		assertEquals (MainActivity.class, Start.next (news).getClass ());
		assertTrue (news.isFinishing ());
		// After Pokracovat, the stored version makes the launcher skip the news.
		assertEquals (MainActivity.class, Start.launch ().getClass ());
	}

	@Test
	public void mainScreenDownloadsAndListsTheRestaurantsWithTheirDishes () throws Exception
	{
		// Each group prints name, address and hours; the empty distance is skipped because
		// location is off. "Polévka dne" has no price, so no "Kč" line follows it.
		assertTrue (Start.screen (main ()).contains ("U Lípy\nHlavní 1\n11-14\nSvíčková\n139 Kč\nGuláš\n125 Kč\nNa Rynku\nNáměstí 2\n10-15\nPolévka dne\nŘízek\n149 Kč\n"));
	}

	@Test
	public void obnovitShowsTheNewListAndItsTime () throws Exception
	{
		// Since the file exists, OnCreate shows "Stará" and its time without downloading; only
		// Obnovit replaces it.
		Files.writeString (local.toPath (), "Stará;Ulice 1;9-17;50;14\nKnedlo;99\n");
		local.setLastModified (1000000000000L);
		Activity main = main ();
		assertTrue (Start.screen (main).contains ("9.9.2001"));
		main.findViewById (R.id.buttonObnovData).performClick ();
		Start.await (() -> Start.screen (main).contains ("U Lípy"));
		assertFalse (Start.screen (main).contains ("Stará"));
		// The download rewrote the file, so the shown time must follow its new modification time.
		assertTrue (Start.screen (main).contains (app.getString (R.string.posledniAktualizace) + new SimpleDateFormat ("d.M.yyyy H:mm:ss").format (new Date (local.lastModified ()))));
	}

	@Test
	public void failedDownloadKeepsTheListAndSaysSo () throws Exception
	{
		Files.writeString (local.toPath (), Start.MENU);
		// The server stops before the screen opens, so the list comes from the local MENU copy and
		// only the Obnovit download fails.
		server.stop ();
		Activity main = main ();
		main.findViewById (R.id.buttonObnovData).performClick ();
		Start.await (() -> ShadowToast.getLatestToast () != null);
		assertEquals ("Data se nepodařilo stáhnout", ShadowToast.getTextOfLatestToast ());
		assertTrue (Start.screen (main).contains ("U Lípy"));
	}

	@Test
	public void readerAndAdapterRules () throws Exception
	{
		// Blank lines only reset the current block: the leading one and the double one create
		// nothing. This gives groups A with "Polévka" and B with two dishes.
		Files.writeString (local.toPath (), "\nA;a 1;8-9;50;14\nPolévka\n\n\nB;b 2;9-10;50;14\nGuláš;125\nKnedlo;99\n");
		ExpandableListView list = main ().findViewById (R.id.expandableListView1);
		ExpandableListAdapter adapter = list.getExpandableListAdapter ();
		assertEquals (2, adapter.getGroupCount ());
		// A child without a price shows only its dish line, because empty texts are skipped.
		assertEquals ("Polévka\n", Start.screen (adapter.getChildView (0, 0, true, null, list)));
		assertEquals (2, adapter.getChildrenCount (1));
		assertEquals (1, adapter.getChildId (1, 1));
		assertEquals (1, adapter.getGroupId (1));
		assertNull (adapter.getGroup (2));
		assertEquals (0, adapter.getChildrenCount (2));
		assertNull (adapter.getChild (0, 1));
	}

	@Test
	public void settingsKeepTheBoxAndBackOpensTheMainScreen () throws Exception
	{
		Activity main = main ();
		main.findViewById (R.id.buttonNastaveni).performClick ();
		// Builds the settings screen from the intent the click started.
		ActivityController<NastaveniActivity> settings = Robolectric.buildActivity (NastaveniActivity.class, shadowOf (main).getNextStartedActivity ()).setup ();
		CheckBox box = settings.get ().findViewById (R.id.checkBoxPoloha);
		assertFalse (box.isChecked ());
		box.setChecked (true);
		// Stopping saves the box, so a fresh settings screen reads it checked.
		settings.pause ().stop ();
		assertTrue (((CheckBox) Start.open (new Intent (app, NastaveniActivity.class)).findViewById (R.id.checkBoxPoloha)).isChecked ());
		settings.get ().onBackPressed ();
		assertEquals (MainActivity.class, Start.next (settings.get ()).getClass ());
		assertTrue (settings.get ().isFinishing ());
	}

	@Test
	public void theListFollowsTheLocationSetting () throws Exception
	{
		// The test places the device near Na Rynku (50.1, 14.7) and much farther from U Lípy
		// (50.0, 14.6).
		Location here = new Location (LocationManager.GPS_PROVIDER);
		here.setLatitude (50.103);
		here.setLongitude (14.7);
		shadowOf ((LocationManager) app.getSystemService (Context.LOCATION_SERVICE)).simulateLocation (here);
		String off = Start.screen (main ());
		assertTrue (off.indexOf ("U Lípy") < off.indexOf ("Na Rynku"));
		// With the setting off, the list keeps the file order and shows no distances.
		assertFalse (off.contains (" m\n"));
		Activity settings = Start.open (new Intent (app, NastaveniActivity.class));
		((CheckBox) settings.findViewById (R.id.checkBoxPoloha)).setChecked (true);
		// Back saves the box and starts a new main screen. That screen reads the location and
		// sorts nearest first, giving the 334 m and 13,5 km rows.
		settings.onBackPressed ();
		String on = Start.screen (Start.next (settings));
		assertTrue (on.indexOf ("Na Rynku") < on.indexOf ("U Lípy"));
		assertTrue (on.contains ("10-15\n334 m\n") && on.contains ("11-14\n13,5 km\n"));
	}

	@Test
	public void theIconOpensTheAboutScreen () throws Exception
	{
		Activity main = main ();
		main.findViewById (R.id.imageView_ikona).performClick ();
		// The about screen joins the app name and version with one space.
		assertTrue (Start.screen (Start.next (main)).contains (app.getString (R.string.nazev_aplikace) + " " + app.getString (R.string.verze_aplikace)));
	}

	@Test
	public void stalaNabidkaShowsThePermanentMenusOfTheServer () throws Exception
	{
		// The server serves this file, but there is no local copy, so the screen first lists
		// nothing and the test waits for the download.
		Files.writeString (new File (ftp, "stalylistek.txt").toPath (), "Pizzerie;Polní 5;11-22;50.2;14.5\nMargherita;159\n");
		Activity main = main ();
		main.findViewById (R.id.buttonStalaNabidka).performClick ();
		Activity stala = Start.next (main);
		Start.await (() -> Start.listed (stala));
		assertEquals ("Pizzerie\nPolní 5\n11-22\nMargherita\n159 Kč\n", Start.screen (stala.findViewById (R.id.expandableListView1)));
	}
}
