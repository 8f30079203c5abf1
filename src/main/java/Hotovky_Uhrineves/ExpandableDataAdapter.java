/*
 * Turns the restaurant list into rows of an expandable list: each Restaurace is a group showing
 * its header fields and distance, and each of its hotovky entries is a child showing a dish and
 * its price. Callers hand the peer created in the constructor, not this object, to
 * ExpandableListView.setAdapter. Ids are plain positions and are reported as not stable.
 */
package Hotovky_Uhrineves;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import cz.zenriza.hotovky.R;
import java.util.List;
import java.util.Locale;

/** The restaurants as groups and their dishes as children; ids are the positions. */
public class ExpandableDataAdapter
{
	public final md5bbeed079c69061e18e32ef66ae9341d6.ExpandableDataAdapter peer;
	final Activity context;
	final List<MainActivity.Restaurace> data;

	public ExpandableDataAdapter (Activity context, List<MainActivity.Restaurace> data)
	{
		this.context = context;
		this.data = data;
		// newPeer builds the peer while this object is recorded as the one being constructed, so
		// the peer is paired with this adapter instead of a new one.
		peer = mono.android.TypeManager.newPeer (this, md5bbeed079c69061e18e32ef66ae9341d6.ExpandableDataAdapter.class);
	}

	/**
	 * Expects at least three header fields. The distance is empty while negative, whole metres
	 * below 1000 (334.4 gives "334 m"), and otherwise kilometres with one decimal and a Czech
	 * comma (13480 gives "13,5 km").
	 */
	public View GetGroupView (int groupPosition, boolean isExpanded, View convertView, ViewGroup parent)
	{
		MainActivity.Restaurace r = data.get (groupPosition);
		// inflate gets parent for layout params but does not attach, because the list attaches the
		// returned row itself.
		View view = convertView != null ? convertView : context.getLayoutInflater ().inflate (R.layout.hotovkylistview_expand, parent, false);
		((TextView) view.findViewById (R.id.textView_nazev_restaurace)).setText (r.hlavicka [0]);
		((TextView) view.findViewById (R.id.textView_adresaRestaurace)).setText (r.hlavicka [1]);
		((TextView) view.findViewById (R.id.textView_OdDo)).setText (r.hlavicka [2]);
		((TextView) view.findViewById (R.id.textView_vzdalenost)).setText (r.vzdalenost < 0 ? ""
			: r.vzdalenost < 1000 ? Math.round (r.vzdalenost) + " m" : String.format (new Locale ("cs"), "%.1f km", r.vzdalenost / 1000));
		return view;
	}

	/**
	 * A dish line with a single field, such as "Polévka dne", leaves the price empty; "Guláš;125"
	 * shows "125 Kč".
	 */
	public View GetChildView (int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent)
	{
		String[] hotovka = data.get (groupPosition).hotovky.get (childPosition);
		View view = convertView != null ? convertView : context.getLayoutInflater ().inflate (R.layout.expandabledatalistpolozky, parent, false);
		((TextView) view.findViewById (R.id.textView_hotovka1)).setText (hotovka [0]);
		((TextView) view.findViewById (R.id.textView_hotovka1Cena)).setText (hotovka.length > 1 ? hotovka [1] + " Kč" : "");
		return view;
	}

	public int GetChildrenCount (int groupPosition)
	{
		// Going through GetGroup makes an out-of-range group give 0 children instead of throwing.
		return GetGroup (groupPosition) == null ? 0 : data.get (groupPosition).hotovky.size ();
	}

	public int GetGroupCount ()
	{
		return data.size ();
	}

	public Object GetChild (int groupPosition, int childPosition)
	{
		// An out-of-range group also yields null here, because GetChildrenCount then returns 0.
		return childPosition < 0 || childPosition >= GetChildrenCount (groupPosition) ? null : data.get (groupPosition).hotovky.get (childPosition);
	}

	public long GetChildId (int groupPosition, int childPosition)
	{
		return childPosition;
	}

	public Object GetGroup (int groupPosition)
	{
		return groupPosition < 0 || groupPosition >= data.size () ? null : data.get (groupPosition);
	}

	public long GetGroupId (int groupPosition)
	{
		return groupPosition;
	}

	public boolean IsChildSelectable (int groupPosition, int childPosition)
	{
		return false;
	}

	public boolean HasStableIds ()
	{
		return false;
	}
}
