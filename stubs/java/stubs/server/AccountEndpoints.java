/*
 * Part of the replacement server (see ReplacementServer): the endpoints of accounts, register, log in, start-up sync, update check.
 */
package stubs.server;

class AccountEndpoints implements Endpoints {
	@Override
	public void register(ReplacementServer server) {
	}
}
