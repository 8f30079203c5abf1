/*
 * Supplies data and row views to an expandable list widget. Each overridden
 * BaseExpandableListAdapter callback (counts, items, ids, views, selectability, stable ids) passes
 * its arguments unchanged to a matching private native method and returns that result as-is. The
 * static block binds those natives to a managed .NET type when the class loads. The list therefore
 * calls the public override, which calls the n_ method, which runs the registered handler. The
 * only Java-side state is refList, which the two reference methods share.
 */
package md5bbeed079c69061e18e32ef66ae9341d6;

public class ExpandableDataAdapter
	extends android.widget.BaseExpandableListAdapter
	implements
		mono.android.IGCUserPeer
{
	/** @hide */
	public static final String __md_methods;
	static {
		// Each newline-terminated entry holds three colon-separated fields: a native method name,
		// its JNI signature, and the handler name on the managed side. The signature must match
		// the native declaration below for that method to be bound.
		__md_methods = 
			"n_getGroupView:(IZLandroid/view/View;Landroid/view/ViewGroup;)Landroid/view/View;:GetGetGroupView_IZLandroid_view_View_Landroid_view_ViewGroup_Handler\n" +
			"n_getChildView:(IIZLandroid/view/View;Landroid/view/ViewGroup;)Landroid/view/View;:GetGetChildView_IIZLandroid_view_View_Landroid_view_ViewGroup_Handler\n" +
			"n_getChildrenCount:(I)I:GetGetChildrenCount_IHandler\n" +
			"n_getGroupCount:()I:GetGetGroupCountHandler\n" +
			"n_getChild:(II)Ljava/lang/Object;:GetGetChild_IIHandler\n" +
			"n_getChildId:(II)J:GetGetChildId_IIHandler\n" +
			"n_getGroup:(I)Ljava/lang/Object;:GetGetGroup_IHandler\n" +
			"n_getGroupId:(I)J:GetGetGroupId_IHandler\n" +
			"n_isChildSelectable:(II)Z:GetIsChildSelectable_IIHandler\n" +
			"n_hasStableIds:()Z:GetHasStableIdsHandler\n" +
			"";
		// This runs once, during class initialization and before any instance exists, so the
		// forwarders are bound before the list can make its first callback.
		mono.android.Runtime.register ("Hotovky_Uhrineves.ExpandableDataAdapter, assembly, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null", ExpandableDataAdapter.class, __md_methods);
	}
	
	
	public ExpandableDataAdapter () throws java.lang.Throwable
	{
		super ();
		// Only an exact instance of this class creates its managed peer here, with an empty
		// constructor signature and no arguments. When a subclass is being constructed, the check
		// skips this call.
		if (getClass () == ExpandableDataAdapter.class)
			mono.android.TypeManager.Activate ("Hotovky_Uhrineves.ExpandableDataAdapter, assembly, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null", "", this, new java.lang.Object[] {  });
	}
	
	
	private native android.view.View n_getGroupView (int p0, boolean p1, android.view.View p2, android.view.ViewGroup p3);
	
	@Override
	public android.view.View getGroupView (int p0, boolean p1, android.view.View p2, android.view.ViewGroup p3)
	{
		// The group position, the expanded flag, the view offered for reuse (null when there is
		// none) and the parent are all passed through untouched.
		return n_getGroupView (p0, p1, p2, p3);
	}
	
	
	private native android.view.View n_getChildView (int p0, int p1, boolean p2, android.view.View p3, android.view.ViewGroup p4);
	
	@Override
	public android.view.View getChildView (int p0, int p1, boolean p2, android.view.View p3, android.view.ViewGroup p4)
	{
		return n_getChildView (p0, p1, p2, p3, p4);
	}
	
	
	private native int n_getChildrenCount (int p0);
	
	@Override
	public int getChildrenCount (int p0)
	{
		return n_getChildrenCount (p0);
	}
	
	
	private native int n_getGroupCount ();
	
	@Override
	public int getGroupCount ()
	{
		// This count bounds the group positions the list asks for later. For example, a result of
		// 3 means getGroup, getGroupId and getGroupView see positions 0 to 2.
		return n_getGroupCount ();
	}
	
	
	private native java.lang.Object n_getChild (int p0, int p1);
	
	@Override
	public java.lang.Object getChild (int p0, int p1)
	{
		return n_getChild (p0, p1);
	}
	
	
	private native long n_getChildId (int p0, int p1);
	
	@Override
	public long getChildId (int p0, int p1)
	{
		return n_getChildId (p0, p1);
	}
	
	
	private native java.lang.Object n_getGroup (int p0);
	
	@Override
	public java.lang.Object getGroup (int p0)
	{
		return n_getGroup (p0);
	}
	
	
	private native long n_getGroupId (int p0);
	
	@Override
	public long getGroupId (int p0)
	{
		return n_getGroupId (p0);
	}
	
	
	private native boolean n_isChildSelectable (int p0, int p1);
	
	@Override
	public boolean isChildSelectable (int p0, int p1)
	{
		return n_isChildSelectable (p0, p1);
	}
	
	
	private native boolean n_hasStableIds ();
	
	@Override
	public boolean hasStableIds ()
	{
		// A true result lets the list rely on the ids from getGroupId and getChildId across data
		// changes, so those ids must stay consistent with it.
		return n_hasStableIds ();
	}
	
	
	
	/**
	 * Keeps strong Java references to objects passed to monodroidAddReference, so they stay
	 * reachable for as long as this adapter does. The list is created on the first add.
	 */
	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}
	
	@Override
	public void monodroidClearReferences ()
	{
		// Clearing keeps the list allocated. If nothing was ever added, the field is still null
		// and nothing happens.
		if (refList != null)
			refList.clear ();
	}
}
