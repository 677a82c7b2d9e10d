/*
 * Part of the replacement server (see ReplacementServer): the endpoints of homework statistics.
 */
package stubs.server;

class StatisticsEndpoints implements Endpoints {
	@Override
	public void register(ReplacementServer server) {
	}
}
