package net.sourceforge.obdafen.sessiontree.model;

/**
 * Stand-in for ObdaFen's listener told when a session is closed.
 */
public interface ISessionTreeClosedListener {

	void sessionTreeClosed();
}
