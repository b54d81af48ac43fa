// Stand-in for the app's backend: shared items, their bookings and paid listing top-ups.
package backend;

public class Sharing {

	static void register(Api api) {
	}
}
