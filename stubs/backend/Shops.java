// Stand-in for the app's backend: shops, their settings, grades, contracts, protection plans and the resource library.
package backend;

public class Shops {

	static void register(Api api) {
	}
}
