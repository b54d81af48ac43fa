// Stand-in for the app's backend: addresses, cities and regions.
package backend;

public class Addresses {

	static void register(Api api) {
	}
}
