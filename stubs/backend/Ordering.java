// Stand-in for the app's backend: placing orders for services and shops: bookings (yy), online orders (gy) and
// face-to-face payments.
package backend;

public class Ordering {

	static void register(Api api) {
	}
}
