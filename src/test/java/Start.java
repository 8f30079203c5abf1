import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;
import cz.zenriza.hotovky.R;
import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;
import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start command: serves a small menu file over FTP, starts the app from its launcher
 * and prints each screen that it reaches. Its helpers serve the tests too.
 */
@RunWith (RobolectricTestRunner.class)
public class Start
{
	// Two blocks separated by one blank line. "Polévka dne" has no price.
	static final String MENU = "U Lípy;Hlavní 1;11-14;50.0;14.6\nSvíčková;139\nGuláš;125\n\nNa Rynku;Náměstí 2;10-15;50.1;14.7\nPolévka dne\nŘízek;149\n";

	/** An anonymous FTP server on localhost:2121, serving the files of folder. */
	static FtpServer serve (File folder) throws Exception
	{
		FtpServerFactory factory = new FtpServerFactory ();
		ListenerFactory listener = new ListenerFactory ();
		// The port is fixed, so the data URLs must point to it and only one server may run at a
		// time.
		listener.setPort (2121);
		factory.addListener ("default", listener.createListener ());
		BaseUser anonymous = new BaseUser ();
		anonymous.setName ("anonymous");
		anonymous.setHomeDirectory (folder.getPath ());
		factory.getUserManager ().save (anonymous);
		FtpServer server = factory.createServer ();
		server.start ();
		return server;
	}

	/** Builds the activity that from started, as Android would. */
	static Activity next (Activity from) throws Exception
	{
		// getNextStartedActivity removes the intent it returns, so a second call gives the next
		// one, or null.
		return open (shadowOf (from).getNextStartedActivity ());
	}

	/** The screen that the app's launcher opens. */
	static Activity launch () throws Exception
	{
		Context app = RuntimeEnvironment.getApplication ();
		// The launcher finishes at once after starting the news or main screen, so this returns
		// that screen.
		return next (open (app.getPackageManager ().getLaunchIntentForPackage (app.getPackageName ())));
	}

	static Activity open (Intent intent) throws Exception
	{
		// setup runs create, start and resume, as showing the screen would.
		return Robolectric.buildActivity (Class.forName (intent.getComponent ().getClassName ()).asSubclass (Activity.class), intent).setup ().get ();
	}

	/** Runs the UI thread until the condition holds, for work done off it. */
	static void await (BooleanSupplier condition) throws InterruptedException
	{
		// Waits up to 500 × 20 ms = 10 s, then returns without failing, leaving the caller's
		// assertion to decide.
		for (int i = 0; i < 500 && !condition.getAsBoolean (); i++) {
			Thread.sleep (20);
			// idle runs what the download threads posted with runOnUiThread.
			shadowOf (Looper.getMainLooper ()).idle ();
		}
	}

	static boolean listed (Activity activity)
	{
		ExpandableListAdapter adapter = ((ExpandableListView) activity.findViewById (R.id.expandableListView1)).getExpandableListAdapter ();
		// The adapter is null before the first list is shown, and there are 0 groups while no file
		// exists.
		return adapter != null && adapter.getGroupCount () > 0;
	}

	/** The texts that a view shows, a line each; an expandable list shows each group, then its children. */
	static String screen (View view)
	{
		StringBuilder s = new StringBuilder ();
		if (view instanceof ExpandableListView) {
			ExpandableListView list = (ExpandableListView) view;
			ExpandableListAdapter a = list.getExpandableListAdapter ();
			for (int g = 0; a != null && g < a.getGroupCount (); g++) {
				// With a null convertView, every row is inflated fresh.
				s.append (screen (a.getGroupView (g, true, null, list)));
				for (int c = 0; c < a.getChildrenCount (g); c++)
					s.append (screen (a.getChildView (g, c, false, null, list)));
			}
		} else if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount (); i++)
				s.append (screen (((ViewGroup) view).getChildAt (i)));
		else if (view instanceof TextView && ((TextView) view).length () > 0)
			s.append (((TextView) view).getText ()).append ('\n');
		return s.toString ();
	}

	static String screen (Activity activity)
	{
		// The first line names the activity class, so tests can tell screens apart.
		return activity.getClass ().getName () + "\n" + screen (activity.getWindow ().getDecorView ());
	}

	@Test
	public void start () throws Exception
	{
		File folder = Files.createTempDirectory ("ftp").toFile ();
		Files.writeString (new File (folder, "hotovky.txt").toPath (), MENU);
		FtpServer server = serve (folder);
		Activity news = launch ();
		System.out.println (screen (news));
		news.findViewById (R.id.buttonPokracovat).performClick ();
		Activity main = next (news);
		await (() -> listed (main));
		System.out.println (screen (main));
		server.stop ();
	}
}
