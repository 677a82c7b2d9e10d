/*
 * Part of the replacement server (see ReplacementServer): the endpoints of arranging homework.
 */
package stubs.server;

class ArrangeEndpoints implements Endpoints {
	@Override
	public void register(ReplacementServer server) {
	}
}
