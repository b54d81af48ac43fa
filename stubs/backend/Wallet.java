// Stand-in for the app's backend: the wallet: balances, pay passwords, bank cards, top-ups, withdrawals and the payment rules every paying action shares.
package backend;

public class Wallet {

	static void register(Api api) {
	}
}
