/*
 * The Android activity behind the main screen. Its static table registers onCreate with Runtime,
 * and the constructor pairs it with a managed Hotovky_Uhrineves.MainActivity that does the work.
 */
package md5bbeed079c69061e18e32ef66ae9341d6;

/**
 * Java peer for MainActivity, the main screen; onCreate alone is forwarded to managed code.
 */
public class MainActivity
	extends android.app.Activity
	implements
		mono.android.IGCUserPeer
{
	/** @hide */
	public static final String __md_methods;
	static {
		// Each entry is "native:signature:handler". Register takes the member from the handler:
		// "GetOnCreate_Landroid_os_Bundle_Handler" loses "Get" and "Handler", then is cut at the
		// first "_", giving "OnCreate".
		__md_methods = 
			"n_onCreate:(Landroid/os/Bundle;)V:GetOnCreate_Landroid_os_Bundle_Handler\n" +
			"";
		mono.android.Runtime.register ("Hotovky_Uhrineves.MainActivity, assembly, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null", MainActivity.class, __md_methods);
	}
	
	
	public MainActivity () throws java.lang.Throwable
	{
		super ();
		// Only an exact MainActivity is activated here. With no managed object under construction,
		// Activate creates one from the type name before the comma.
		if (getClass () == MainActivity.class)
			mono.android.TypeManager.Activate ("Hotovky_Uhrineves.MainActivity, assembly, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null", "", this, new java.lang.Object[] {  });
	}
	
	
	private native void n_onCreate (android.os.Bundle p0);
	
	@Override
	public void onCreate (android.os.Bundle p0)
	{
		n_onCreate (p0);
	}
	
	
	
	/**
	 * Holds objects handed in through monodroidAddReference; the list is created lazily on the
	 * first one.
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
