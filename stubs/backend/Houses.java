// Stand-in for the app's backend: houses for sale and for rent.
package backend;

public class Houses {

	static void register(Api api) {
	}
}
