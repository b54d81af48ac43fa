// Stand-in for the app's backend: demands (dz) and, on the provider's side, customer demands (gr).
package backend;

public class Demands {

	static void register(Api api) {
	}
}
