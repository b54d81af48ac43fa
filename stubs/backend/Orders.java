// Stand-in for the app's backend: orders of the three families (dz demands, yy reservations, gy online orders),
// seen by the buyer and, as gr / sp / rc, by the provider. States 0..9 are shared by every family.
// Table "orders": id, family (dz|yy|gy), buyer and seller (mra_bh of each side), state ("0".."9": 0 待受理,
// 1 待支付, 2 服务中, 3 待确认, 4 已完成, 5 未受理/已退单, 6 已撤销, 7 待退款, 8 对方不同意/已投诉, 9 已退款), money,
// and the columns each family's screens read.
package backend;

import java.util.Arrays;
import java.util.Map;

import static backend.Store.s;

public class Orders {

	/** The five list filters of every order screen (extra "index" 0..4), as the "type" the lists send. */
	static final String[] FILTERS = {"0", "1,2,3", "4", "5,6", "7,8,9"};

	static boolean inFilter(Map<String, Object> order, String filter) {
		return Arrays.asList(filter.split(",")).contains(s(order.get("state")));
	}

	static void register(Api api) {
		Store db = api.store;
		api.on("my_son_count", r -> {
			Map<String, Object> m = Json.ok("");
			String me = r.p("mra_bh");
			String[][] groups = {{"yy", "yy", "buyer"}, {"yq", "dz", "buyer"}, {"gy", "gy", "buyer"},
					{"khyy", "yy", "seller"}, {"khyq", "dz", "seller"}, {"khgy", "gy", "seller"}};
			for (String[] g : groups) {
				for (int i = 0; i < FILTERS.length; i++) {
					int n = 0;
					for (Map<String, Object> o : db.where("orders", "family", g[1])) {
						if (me.equals(s(o.get(g[2]))) && inFilter(o, FILTERS[i])) {
							n++;
						}
					}
					m.put(g[0] + (i + 1), n);
				}
			}
			return m;
		});
	}
}
