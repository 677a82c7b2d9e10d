/*
 * Part of the replacement server (see ReplacementServer): the endpoints of lesson preparation, courseware, downloads, favourites.
 */
package stubs.server;

class LessonEndpoints implements Endpoints {
	@Override
	public void register(ReplacementServer server) {
	}
}
