// Stand-in for the app's backend: the home feed and its reference data.
package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static backend.Store.s;

public class Home {

	static void register(Api api) {
		Store db = api.store;
		api.on("lunbo_img_list", r -> {
			List<Map<String, Object>> list = new ArrayList<>();
			for (Map<String, Object> b : db.where("banners", "type", r.p("type"))) {
				list.add(Json.row("img_url", s(b.get("img_url"))));
			}
			return Json.ok("list", list);
		});
	}
}
