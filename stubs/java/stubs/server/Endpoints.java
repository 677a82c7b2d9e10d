/*
 * Part of the replacement server (see ReplacementServer): each area of the app registers the
 * endpoints it calls.
 */
package stubs.server;

public interface Endpoints {
	void register(ReplacementServer server);

	Endpoints[] ALL = {
			new AccountEndpoints(), new MainEndpoints(), new ArrangeEndpoints(),
			new CorrectEndpoints(), new StatisticsEndpoints(), new MessageEndpoints(),
			new LessonEndpoints(), new VideoEndpoints(), new PaperEndpoints() };
}
