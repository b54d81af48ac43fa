// Stand-in for the app's backend: the mutual-help (love) module.
package backend;

public class Love {

	static void register(Api api) {
	}
}
