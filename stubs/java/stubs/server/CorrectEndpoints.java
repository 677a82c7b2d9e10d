/*
 * Part of the replacement server (see ReplacementServer): the endpoints of correcting homework.
 */
package stubs.server;

class CorrectEndpoints implements Endpoints {
	@Override
	public void register(ReplacementServer server) {
	}
}
