/*
 * Drives a three-level location picker built from bottom-anchored dialogs, and answers name and id
 * lookups against the same local province.db table. showProvince lists the rows whose upid is 0;
 * picking one opens showCity for its children. Picking a city opens showTwon only when that city
 * has children of its own. Header rows let the user step back a level or accept the current level,
 * and the chosen names plus the deepest catid go to onSelectLinstener. Each lookup helper opens
 * the database, runs its query and closes it again.
 */
package com.my.remote.impl;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.Province;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.my.remote.R;
import com.my.remote.adapter.CitysAdapter;
import com.my.remote.adapter.ProvinceAdapter;
import com.my.remote.util.Config;
import com.my.remote.util.MyApplication;

import java.util.List;

public class CityData {
    /**
     * Shows the top level. The listener is carried through every later dialog, so whichever level
     * ends the selection can report it.
     */
    public static void showProvince(final Context context, final onSelectLinstener linstener) {
        final View view = LayoutInflater.from(context).inflate(R.layout.select_classes, null);
        // Read from the database on the calling thread before the dialog is built.
        final List<Province> list = getProvince(context);
        ListView listView = (ListView) view.findViewById(R.id.list);
        final ProvinceAdapter adapter = new ProvinceAdapter(context, list, R.layout.classes_item);
        listView.setAdapter(adapter);
        TextView title = (TextView) view.findViewById(R.id.title);
        title.setText("请选择省份");
        LinearLayout back = (LinearLayout) view.findViewById(R.id.back);
        final Dialog dialog = new Dialog(context, R.style.transparentDialog);
        dialog.setContentView(view, new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.AnimBottom);
        // Anchors the window to the bottom: y is pushed to the full screen height and the height
        // is set to two thirds of it. For example, a 1920 screen gives 1920 / 1.5 = 1280.
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = MyApplication.SCREEN_HEIGHT;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = (int) (MyApplication.SCREEN_HEIGHT / 1.5);
        dialog.onWindowAttributesChanged(wl);
        // Touching outside or pressing the back row only closes the dialog; no callback is made in
        // that case.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // There is no header view at this level, so the position indexes the list
                // directly, unlike the two lower levels.
                String province = list.get(position).getName();
                int provinceId = list.get(position).getCatid();
                showCity(context, province, provinceId, linstener);
                dialog.dismiss();
            }
        });
    }

    /**
     * Shows the children of upid under the province name as title. A header row offers a return to
     * the province list or a choice of the province alone.
     */
    public static void showCity(final Context context, final String province, final int upid, final onSelectLinstener linstener) {
        final View view = LayoutInflater.from(context).inflate(R.layout.select_classes, null);
        View headView = LayoutInflater.from(context).inflate(R.layout.forword_layout, null);
        TextView forword = (TextView) headView.findViewById(R.id.class_name);
        TextView self = (TextView) headView.findViewById(R.id.class_fist);
        final List<Province> list = getNext(context, upid);
        ListView listView = (ListView) view.findViewById(R.id.list);
        listView.addHeaderView(headView);
        CitysAdapter adapter = new CitysAdapter(context, list, R.layout.classes_item);
        TextView title = (TextView) view.findViewById(R.id.title);
        title.setText(province);
        listView.setAdapter(adapter);
        LinearLayout back = (LinearLayout) view.findViewById(R.id.back);
        final Dialog dialog = new Dialog(context, R.style.transparentDialog);
        dialog.setContentView(view, new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.AnimBottom);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // Unlike showProvince, y comes from the current display height here. This requires the
        // context to be an Activity, because any other Context fails the cast.
        wl.y = ((Activity) context).getWindowManager().getDefaultDisplay().getHeight();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = (int) (MyApplication.SCREEN_HEIGHT / 1.5);
        dialog.onWindowAttributesChanged(wl);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        forword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                showProvince(context, linstener);
            }
        });
        // Choosing the province itself reports an empty city and town and uses the province catid
        // as the id. The dialog stays open if no listener was given.
        self.setVisibility(View.VISIBLE);
        self.setText(province);
        self.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (linstener != null) {
                    linstener.onSelect(province, "", "", upid);
                    dialog.dismiss();
                }
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    return;
                }
                // position 0 is the header view, so list entries are shifted by one
                List<Province> testList = getNext(context, list.get(position - 1).getCatid());
                // A second query per click decides the path. A city with children opens the town
                // list; otherwise the city is the final choice and its own catid is reported.
                if (testList.size() > 0) {
                    showTwon(context, province, list.get(position - 1).getName(), upid,
                            list.get(position - 1).getCatid(), linstener);
                    dialog.dismiss();
                } else {
                    if (linstener != null) {
                        linstener.onSelect(province, list.get(position - 1).getName(), "",  list.get(position - 1).getCatid());
                        dialog.dismiss();
                    }
                }
            }
        });

    }

    /**
     * provinceCode is kept only so the back header can reopen the city list for the right
     * province. cityCode is both the parent for the town query and the id reported when the city
     * itself is chosen.
     */
    public static void showTwon(final Context context, final String province, final String city, final int provinceCode, final int cityCode, final onSelectLinstener linstener) {
        final View view = LayoutInflater.from(context).inflate(R.layout.select_classes, null);
        View headView = LayoutInflater.from(context).inflate(R.layout.forword_layout, null);
        TextView forword = (TextView) headView.findViewById(R.id.class_name);
        TextView self = (TextView) headView.findViewById(R.id.class_fist);
        final List<Province> list = getNext(context, cityCode);
        ListView listView = (ListView) view.findViewById(R.id.list);
        listView.addHeaderView(headView);
        CitysAdapter adapter = new CitysAdapter(context, list, R.layout.classes_item);
        TextView title = (TextView) view.findViewById(R.id.title);
        // The title joins province and city with no separator.
        title.setText(province + city);
        listView.setAdapter(adapter);
        LinearLayout back = (LinearLayout) view.findViewById(R.id.back);
        final Dialog dialog = new Dialog(context, R.style.transparentDialog);
        dialog.setContentView(view, new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.AnimBottom);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = ((Activity) context).getWindowManager().getDefaultDisplay().getHeight();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = (int) (MyApplication.SCREEN_HEIGHT / 1.5);
        dialog.onWindowAttributesChanged(wl);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        self.setVisibility(View.VISIBLE);
        self.setText(city);

        self.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (linstener != null) {
                    linstener.onSelect(province, city, "", cityCode);
                    dialog.dismiss();
                }
            }
        });

        forword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                CityData.showCity(context, province, provinceCode, linstener);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    return;
                }
                // Unlike the header click, a town click closes the dialog even when there is no
                // listener.
                dialog.dismiss();
                if (linstener != null) {
                    linstener.onSelect(province, city, list.get(position - 1).getName(), list.get(position - 1).getCatid());
                }
            }
        });
    }

    /**
     * Top-level rows are those whose upid is 0. The result stays null if the query throws.
     */
    public static List<Province> getProvince(Context context) {
        // Each helper opens its own handle to province.db under DB_PATH and closes it in finally,
        // so no connection outlives the call.
        DbUtils db = DbUtils.create(context, MyApplication.DB_PATH, "province.db");
        List<Province> list = null;
        try {
            list = db.findAll(Selector.from(Province.class).where("upid", "=", "0"));
        } catch (DbException e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
        return list;
    }

    /**
     * Returns the direct children of upid. The pickers also use it to test whether a row has
     * children.
     */
    public static List<Province> getNext(Context context, int upid) {
        DbUtils db = DbUtils.create(context, MyApplication.DB_PATH, "province.db");
        List<Province> list = null;
        try {
            list = db.findAll(Selector.from(Province.class).where("upid", "=", upid));
        } catch (DbException e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
        return list;
    }

    /**
     * Finds the first row whose name contains the given text anywhere, using LIKE with % on both
     * sides. It then returns that row's children with the row itself inserted at index 0, or null
     * when nothing matches.
     */
    public static List<Province> getTown(String name, Context context) {
        DbUtils db = DbUtils.create(context, MyApplication.DB_PATH, "province.db");
        List<Province> list = null;
        try {
            Province province = db.findFirst(Selector.from(Province.class).where("name", "like", "%" + name + "%"));
            if (province != null) {
                list = getNext(context, province.getCatid());
                list.add(0, province);
            }
        } catch (DbException e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
        return list;
    }

    /**
     * Uses the same substring match as getTown. On a match the catid is stored through
     * Config.setCityID as a string, so catid 42 becomes "42"; on no match the stored value is left
     * unchanged.
     */
    public static void getCityID(String cityName, Context context) {
        DbUtils db = DbUtils.create(context, MyApplication.DB_PATH, "province.db");
        try {
            Province province = db.findFirst(Selector.from(Province.class).where("name", "like", "%" + cityName + "%"));

            if (province != null) {
                Config.setCityID(context, province.getCatid() + "");
            }

        } catch (DbException e) {
            e.printStackTrace();
        } finally {
            db.close();
        }

    }
    /**
     * Returns the catid of the first substring match as a string, or an empty string when nothing
     * matches or the query fails. The finally block still closes the database after the early
     * returns.
     */
    public static String getCityCatId(String cityName, Context context) {
        DbUtils db = DbUtils.create(context, MyApplication.DB_PATH, "province.db");
        try {
            Province province = db.findFirst(Selector.from(Province.class).where("name", "like", "%" + cityName + "%"));
            if (province==null){
                return "";
            }else {
                return province.getCatid() +"";
            }
        } catch (DbException e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
        return "";

    }

    /**
     * Two lookups narrow the match. The area is found by substring first; the city must then
     * contain cityName and have the area's catid as its upid, so a same-named row under another
     * parent is not returned.
     */
    public static String getCity(String area, String cityName, Context context) {
        DbUtils db = DbUtils.create(context, MyApplication.DB_PATH, "province.db");
        try {

            Province p = db.findFirst(Selector.from(Province.class).where("name", "like", "%" + area + "%"));
            if (p == null) {
                return "";
            }
            Province province = db.findFirst(Selector.from(Province.class).where("name", "like", "%" + cityName + "%").and("upid", "=", p.getCatid()));

            if (province==null){
                return "";
            }else {
                return province.getCatid() +"";
            }
        } catch (DbException e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
        return "";

    }

    /**
     * cityID holds the catid of the deepest level picked. That is the province when it is chosen
     * alone, and the city when it has no towns or is chosen from its header. Otherwise it is the
     * town.
     */
    public interface onSelectLinstener {
        void onSelect(String province, String city, String town, int cityID);
    }

    /**
     * The conditions are chained without grouping, so SQL precedence reads this as (level 2 and
     * upid outside the first set) or catid in the second set. The values 35 and 36 appear only in
     * the exclusion, so their level 2 children are left out and their own rows are not added back.
     */
    public static List<Province> getAllCity(Context context) {
        DbUtils db = DbUtils.create(context, MyApplication.DB_PATH, "province.db");
        List<Province> list = null;
        try {
            list = db.findAll(Selector.from(Province.class)
                    .where("level", "=", 2).and("upid","!=","1").and("upid","!=","2").and("upid","!=","9").and("upid","!=","22").and("upid","!=","36").and("upid","!=","35").and("upid","!=","33").and("upid","!=","34")
                    .or("catid", "in", new String[]{"1", "2", "9", "22", "33", "34"})
                   );
        } catch (DbException e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
        return list;
    }


}
