/*
 * Part of the replacement server (see ReplacementServer): the endpoints of main screen, homework lists, personal centre, settings, packages, expiry.
 */
package stubs.server;

class MainEndpoints implements Endpoints {
	@Override
	public void register(ReplacementServer server) {
	}
}
