/*
 * Part of the replacement server (see ReplacementServer): the endpoints of famous papers.
 */
package stubs.server;

class PaperEndpoints implements Endpoints {
	@Override
	public void register(ReplacementServer server) {
	}
}
