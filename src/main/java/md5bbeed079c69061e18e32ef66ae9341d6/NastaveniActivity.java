/*
 * An activity whose onCreate, onStop and onBackPressed each forward straight to a native method
 * that the static block binds to a managed .NET type. The system drives these in normal lifecycle
 * order, and the Java side adds no logic. refList keeps Java objects reachable until
 * monodroidClearReferences empties it.
 */
package md5bbeed079c69061e18e32ef66ae9341d6;

public class NastaveniActivity
	extends android.app.Activity
	implements
		mono.android.IGCUserPeer
{
	/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onCreate:(Landroid/os/Bundle;)V:GetOnCreate_Landroid_os_Bundle_Handler\n" +
			"n_onStop:()V:GetOnStopHandler\n" +
			"n_onBackPressed:()V:GetOnBackPressedHandler\n" +
			"";
		mono.android.Runtime.register ("Hotovky_Uhrineves.NastaveniActivity, assembly, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null", NastaveniActivity.class, __md_methods);
	}
	
	
	public NastaveniActivity () throws java.lang.Throwable
	{
		super ();
		// Only an exact instance of this class activates its managed peer; a subclass instance
		// skips this.
		if (getClass () == NastaveniActivity.class)
			mono.android.TypeManager.Activate ("Hotovky_Uhrineves.NastaveniActivity, assembly, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null", "", this, new java.lang.Object[] {  });
	}
	
	
	private native void n_onCreate (android.os.Bundle p0);
	
	@Override
	public void onCreate (android.os.Bundle p0)
	{
		n_onCreate (p0);
	}
	
	
	private native void n_onStop ();
	
	@Override
	public void onStop ()
	{
		n_onStop ();
	}
	
	
	private native void n_onBackPressed ();
	
	@Override
	public void onBackPressed ()
	{
		// The override does not call super, so the default back behaviour happens only if the
		// native handler invokes it.
		n_onBackPressed ();
	}
	
	
	
	/**
	 * Created on the first monodroidAddReference call. Its entries stay referenced from this
	 * activity until they are cleared.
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
		if (refList != null)
			refList.clear ();
	}
}
