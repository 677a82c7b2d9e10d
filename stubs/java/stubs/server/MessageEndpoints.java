/*
 * Part of the replacement server (see ReplacementServer): the endpoints of classes, messages and notices.
 */
package stubs.server;

class MessageEndpoints implements Endpoints {
	@Override
	public void register(ReplacementServer server) {
	}
}
