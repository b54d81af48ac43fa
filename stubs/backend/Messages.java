// Stand-in for the app's backend: system and user messages.
package backend;

public class Messages {

	static void register(Api api) {
	}
}
