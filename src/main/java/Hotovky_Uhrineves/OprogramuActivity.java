package Hotovky_Uhrineves;

import android.os.Bundle;
import android.widget.TextView;
import cz.zenriza.hotovky.R;

/** About the app: its name and version, what it does, e-mail and web. */
public class OprogramuActivity
{
	final md5bbeed079c69061e18e32ef66ae9341d6.OprogramuActivity peer;

	public OprogramuActivity (md5bbeed079c69061e18e32ef66ae9341d6.OprogramuActivity peer)
	{
		this.peer = peer;
	}

	public void OnCreate (Bundle bundle) throws Throwable
	{
		mono.android.Runtime.base (peer, "onCreate", bundle);
		// Name and version are joined by one space. The about test looks for exactly this text.
		peer.setContentView (R.layout.oprogramu);
		((TextView) peer.findViewById (R.id.textView10)).setText (peer.getString (R.string.nazev_aplikace) + " " + peer.getString (R.string.verze_aplikace));
	}
}
