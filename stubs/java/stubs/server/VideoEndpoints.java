/*
 * Part of the replacement server (see ReplacementServer): the endpoints of videos.
 */
package stubs.server;

class VideoEndpoints implements Endpoints {
	@Override
	public void register(ReplacementServer server) {
	}
}
