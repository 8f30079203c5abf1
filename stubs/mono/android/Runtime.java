package mono.android;

import java.lang.invoke.MethodHandles;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Stands in for the Mono runtime, which binds the Java peers' native methods to managed code and
 * cannot run here. register binds each native through the C binder beside this file
 * (monodroid.c); every call comes back to call, which runs the managed member that the table's
 * handler names on the peer's managed object.
 */
public class Runtime
{
	static {
		System.loadLibrary ("monodroid");
	}

	/** "peer class.native method" -> managed member */
	private static final java.util.Map<String, String> members = new java.util.HashMap<> ();

	private static native boolean bind (Class<?> peer, String name, String signature, String shape);

	public static void register (String managedType, Class<?> peer, String methods)
	{
		for (String line : methods.split ("\n")) {
			String[] part = line.split (":");
			// The handler is "Get" + member + optional "_signature" + "Handler".
			String handler = part [2].substring (3, part [2].length () - "Handler".length ());
			members.put (peer.getName () + "." + part [0], handler.split ("_") [0]);
			if (!bind (peer, part [0], part [1], part [1].replaceAll ("L[^;]*;", "L")))
				throw new UnsatisfiedLinkError ("no trampoline for " + line);
		}
	}

	/** Called by the trampolines: the native frame on the stack tells which method was called. */
	static Object call (Object peer, Object[] args) throws Throwable
	{
		String n = StackWalker.getInstance ().walk (s -> s.filter (StackWalker.StackFrame::isNativeMethod)
			.map (f -> f.getClassName () + "." + f.getMethodName ()).findFirst ()).get ();
		Object managed = TypeManager.managed.get (peer);
		for (Method m : managed.getClass ().getMethods ())
			if (m.getName ().equals (members.get (n)))
				try {
					return m.invoke (managed, args);
				} catch (InvocationTargetException e) {
					throw e.getCause ();
				}
		throw new AbstractMethodError (n);
	}

	/** call, for the natives that return int, long or boolean. */
	static long callPrimitive (Object peer, Object[] args) throws Throwable
	{
		Object r = call (peer, args);
		return r instanceof Boolean ? ((Boolean) r ? 1 : 0) : ((Number) r).longValue ();
	}

	/** C#'s base.Member (args): the Android implementation that the peer's override hides. */
	public static Object base (Object peer, String name, Object... args) throws Throwable
	{
		for (Class<?> c = peer.getClass ().getSuperclass (); ; c = c.getSuperclass ())
			for (Method m : c.getDeclaredMethods ())
				if (m.getName ().equals (name) && m.getParameterCount () == args.length)
					return MethodHandles.privateLookupIn (peer.getClass (), MethodHandles.lookup ())
						.unreflectSpecial (m, peer.getClass ()).bindTo (peer).invokeWithArguments (args);
	}
}
