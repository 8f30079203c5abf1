package mono.android;

/**
 * Stands in for the Mono runtime's type manager: pairs each Java peer with its managed object.
 */
public class TypeManager
{
	static final java.util.Map<Object, Object> managed = new java.util.HashMap<> ();
	private static final ThreadLocal<Object> constructing = new ThreadLocal<> ();

	/** Creates the peer of a managed object that managed code constructs; Activate pairs the two. */
	public static <T> T newPeer (Object managedObject, Class<T> peerClass)
	{
		constructing.set (managedObject);
		try {
			return peerClass.getConstructor ().newInstance ();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException (e);
		} finally {
			constructing.remove ();
		}
	}

	/** Pairs the peer with the managed object constructed for it, else with a new one of the named type. */
	public static void Activate (String typeName, String signature, Object peer, Object[] args) throws ReflectiveOperationException
	{
		Object m = constructing.get ();
		if (m == null)
			m = Class.forName (typeName.substring (0, typeName.indexOf (','))).getConstructor (peer.getClass ()).newInstance (peer);
		managed.put (peer, m);
	}
}
