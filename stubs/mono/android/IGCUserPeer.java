package mono.android;

/**
 * Stands in for the Mono runtime's interface of the Java peers: what a peer holds for managed code.
 */
public interface IGCUserPeer
{
	void monodroidAddReference (java.lang.Object obj);
	void monodroidClearReferences ();
}
