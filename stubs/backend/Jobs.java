// Stand-in for the app's backend: job posts and job seekers.
package backend;

public class Jobs {

	static void register(Api api) {
	}
}
