/*
 * Builds the filter panels of a drop-down menu and reports each choice back to the caller. Each
 * create method inflates a fixed sequence of list panels and returns them in order. A row click in
 * any panel sends the choice to the caller's Listener, sets the tab text and closes the menu. Some
 * panels are filled at once from local data, while others fill later, inside a network or data
 * callback, and stay empty if that callback fails. Panel builders store their list and adapter in
 * shared fields, so the order of builder calls decides which list a later click handler reads.
 */
package com.my.remote.presenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.Province;
import com.my.remote.R;
import com.my.remote.adapter.ServerTypeOneAdapter;
import com.my.remote.adapter.ServerTypeTwoAdapter;
import com.my.remote.bean.FirstServerBean;
import com.my.remote.bean.Item;
import com.my.remote.bean.SecondServerBean;
import com.my.remote.bean.ServerTypeBean;
import com.my.remote.bean.ServerTypeOne;
import com.my.remote.bean.ServerTypeTwo;
import com.my.remote.bean.TechangBean;
import com.my.remote.dao.ShareTypeListener;
import com.my.remote.dao.TechangListener;
import com.my.remote.impl.CityData;
import com.my.remote.impl.ShareTypeImpl;
import com.my.remote.impl.TechangImpl;
import com.my.remote.love.net.MyDataListener;
import com.my.remote.love.net.NetCall;
import com.my.remote.love.net.UIReFlashHandle;
import com.my.remote.util.ClassServerUtil;
import com.my.remote.util.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Builds the drop-down panels for the list screens. Fields hold the list and adapter of the most
 * recently built panel of each kind, and most click listeners read those fields when a row is
 * clicked, not when the panel is built.
 */
public class DropMuneUtil {

    /**
     * Only a scratch object while getQu builds its two fixed rows.
     */
    private Province province;
    /**
     * Rows of the region panel: row 0 and row 1 are fixed entries and towns start at row 2.
     */
    private ArrayList<Province> citys;
    private LeiXingAdapter leiAdapter;
    private JinDuAdpapter duAdpapter;
    private ArrayList<Item> leiList;
    private ArrayList<Item> jinduList;
    private ShaixuanAdapter xuanAdapter;
    private ArrayList<Item> shaiList;
    private TechangAdapter techangAdapter;
    private ArrayList<TechangBean> teList;
    private SelectBigType bigType;
    private SelectType type;
    private ServerTypeOne typeOne;
    /**
     * First-level types of the category panel, with the "all categories" row at 0.
     */
    private ArrayList<ServerTypeOne> typeOnes;
    /**
     * Sub-list currently shown in the right column of the category panel; both click handlers read
     * it.
     */
    private ArrayList<ServerTypeTwo> typeTwos;
    private ServerTypeOneAdapter oneAdapter;
    private ServerTypeTwoAdapter twoAdapter;
    private ArrayList<SecondServerBean> secondTypes;
    private ArrayList<FirstServerBean> firstTypes;

    /**
     * Order matters: getPersonOrCompany runs before getShaiXuan, and both write shaiList and
     * xuanAdapter. The later write wins, so the filter panel's click handler reads its own list.
     */
    public List<View> createZiYuan(Context context, DropDownMenu downMenu, Listener listener) {
        List<View> muneList = new ArrayList<>();
        muneList.add(getQu(context, downMenu, listener));
        muneList.add(getTechang(context, downMenu, listener));
        muneList.add(getPersonOrCompany(context, downMenu, listener));
        muneList.add(getShaiXuan(context, downMenu, listener));
        return muneList;
    }

    public List<View> createShare(Context context, DropDownMenu downMenu, Listener listener) {
        List<View> muneList = new ArrayList<>();
        muneList.add(getQu(context, downMenu, listener));
        muneList.add(getShareType(context, downMenu, listener));
        muneList.add(getShaiXuan(context, downMenu, listener));
        return muneList;
    }

    /**
     * Builds the same four panels as createHouse: region, two-level category for posotionID, the
     * getJinDu list and filter.
     */
    public List<View> createMakeMoney(Context context, DropDownMenu downMenu, Listener listener,
                                      String posotionID) {
        List<View> muneList = new ArrayList<>();
        muneList.add(getQu(context, downMenu, listener));
        muneList.add(getTypeNew(context, downMenu, listener, posotionID));
        muneList.add(getJinDu(context, downMenu, listener));
        muneList.add(getShaiXuan(context, downMenu, listener));
        return muneList;
    }

    public List<View> createHouse(Context context, DropDownMenu downMenu, Listener listener,
                                  String posotionID) {
        List<View> muneList = new ArrayList<>();
        muneList.add(getQu(context, downMenu, listener));
        muneList.add(getTypeNew(context, downMenu, listener, posotionID));
        muneList.add(getJinDu(context, downMenu, listener));
        muneList.add(getShaiXuan(context, downMenu, listener));
        return muneList;
    }

    /**
     * Builds region, category and filter; createYouHui and createShopKeyword build the same three.
     */
    public List<View> createServer(Context context, DropDownMenu downMenu, Listener listener,
                                   String posotionID) {
        List<View> muneList = new ArrayList<>();
        muneList.add(getQu(context, downMenu, listener));
        muneList.add(getTypeNew(context, downMenu, listener, posotionID));
        muneList.add(getShaiXuan(context, downMenu, listener));
        return muneList;
    }

    public List<View> createYouHui(Context context, DropDownMenu downMenu, Listener listener,
                                   String posotionID) {
        List<View> muneList = new ArrayList<>();
        muneList.add(getQu(context, downMenu, listener));
        muneList.add(getTypeNew(context, downMenu, listener, posotionID));
        muneList.add(getShaiXuan(context, downMenu, listener));
        return muneList;
    }

    public List<View> createShopKeyword(Context context, DropDownMenu downMenu, Listener listener,
                                        String posotionID) {
        List<View> muneList = new ArrayList<>();
        muneList.add(getQu(context, downMenu, listener));
        muneList.add(getTypeNew(context, downMenu, listener, posotionID));
        muneList.add(getShaiXuan(context, downMenu, listener));
        return muneList;
    }

    /**
     * Adds the single-row getFuWu panel between category and filter.
     */
    public List<View> createServerKeyword(Context context, DropDownMenu downMenu, Listener listener,
                                          String posotionID) {
        List<View> muneList = new ArrayList<>();
        muneList.add(getQu(context, downMenu, listener));
        muneList.add(getTypeNew(context, downMenu, listener, posotionID));
        muneList.add(getFuWu(context, downMenu, listener));
        muneList.add(getShaiXuan(context, downMenu, listener));
        return muneList;
    }

    /**
     * Row 0 (catid -2) asks the caller to pick a city, row 1 (catid -1) clears the region, and
     * rows from 2 are the towns of the saved city.
     */
    private View getQu(Context context, DropDownMenu downMenu, Listener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.listview_one, null);
        // Towns are loaded only when a city id is saved; otherwise only the two fixed rows are
        // shown.
        if (!Config.getCityID(context).equals("")) {
            citys = (ArrayList<Province>) CityData.getTown(Config.getCityName(context), context);
        } else {
            citys = new ArrayList<>();
        }
        // Prepend the "whole country" entry, then "switch city" at the very top
        province = new Province();
        province.setCatid(-1);
        province.setName("全国");
        citys.add(0, province);
        // A fresh object is needed here, because changing the first one would rename the row
        // already in the list.
        province = new Province();
        province.setCatid(-2);
        province.setName("切换城市");
        citys.add(0, province);
        ListView cityView = (ListView) view.findViewById(R.id.list_one);
        final SelectCityAdapter cityAdapter = new SelectCityAdapter(context, citys, R.layout
                .classes_item);
        // Example: a city with 3 towns gives 5 rows, so row 2, the first town, starts highlighted;
        // with no towns only 2 rows exist and row 1 is highlighted.
        if (citys.size() > 2) {
            cityAdapter.setIndex(2);
        } else {
            cityAdapter.setIndex(1);
        }
        cityView.setAdapter(cityAdapter);
        cityView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row 0 leaves the tab text alone because it opens the city picker rather than
                // choosing a filter; the text changes even when listener is null.
                if (position > 0) {
                    downMenu.setTabText(citys.get(position).getName());
                }
                // With a null listener, no row moves the highlight or closes the menu.
                if (position == 0) {
                    if (listener != null) {
                        listener.selectCity();
                        downMenu.closeMenu();
                    }
                } else if (position == 1) {
                    if (listener != null) {
                        cityAdapter.setIndex(position);
                        listener.setAll();
                        downMenu.closeMenu();
                    }
                } else if (position >= 2) {
                    if (listener != null) {
                        cityAdapter.setIndex(position);
                        // The catid is sent as a string, so catid 37 becomes "37".
                        listener.setQu(citys.get(position).getCatid() + "", citys.get(position)
                                .getName());
                        downMenu.closeMenu();
                    }
                }
            }
        });
        return view;
    }

    /**
     * The left column holds first-level types and the right column holds the sub-types of the
     * highlighted one. Both columns are empty and have no click handlers until the request
     * succeeds.
     */
    private View getTypeNew(final Context context, final DropDownMenu downMenu, final Listener
            listener, final String positionId) {
        View view = LayoutInflater.from(context).inflate(R.layout.listview_two, null);
        final ListView one = (ListView) view.findViewById(R.id.list_one);
        final ListView two = (ListView) view.findViewById(R.id.list_two);
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("action", "news_news_all_service");
        NetCall.getInstance(context).get(hashMap, new UIReFlashHandle<>(new MyDataListener<ServerTypeBean>
                () {
            @Override
            public void onSuccess(ServerTypeBean t) {
                typeOnes = t.getList();
                // This must run before the "all categories" row is added; otherwise that row would
                // get a copy of itself in its empty sub-list.
                addSecondType();
                typeOne = new ServerTypeOne();
                typeOne.setId("");
                typeOne.setName("全部分类");
                ArrayList<ServerTypeTwo> arrayList = new ArrayList<>();
                typeOne.setList(arrayList);
                typeOnes.add(0, typeOne);
                oneAdapter = new ServerTypeOneAdapter(context, typeOnes, R.layout
                        .classes_item);
                one.setAdapter(oneAdapter);
                // This needs at least one type in the response. Row 1, the first server type,
                // starts highlighted, and its sub-list, now headed by a copy of itself, fills the
                // right column.
                oneAdapter.setIndex(1);
                typeTwos = typeOnes.get(1).getList();
                twoAdapter = new ServerTypeTwoAdapter(context, typeTwos, R.layout.classes_item,
                        positionId);
                two.setAdapter(twoAdapter);
                one.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Row 0 with a listener reports an empty id and index "0", then closes the
                        // menu. With a null listener it falls to the else branch and only shows
                        // row 0's empty sub-list.
                        if (position == 0 && listener != null) {
                            oneAdapter.setIndex(position);
                            downMenu.setTabText(typeOnes.get(position).getName());
                            downMenu.closeMenu();
                            listener.setTwo("", position + "", typeOnes.get(position)
                                    .getName());
                            // Empties the right column, so no sub-type of the previously chosen
                            // type stays visible.
                            typeTwos = typeOnes.get(position).getList();
                            twoAdapter.onDataChange(typeTwos);
                        } else {
                            // Other rows only switch the right column; nothing is reported until a
                            // sub-type is clicked.
                            oneAdapter.setIndex(position);
                            typeTwos = typeOnes.get(position).getList();
                            twoAdapter.onDataChange(typeTwos);
                        }
                    }
                });
                two.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The right adapter's highlight takes the sub-type id rather than the row
                        // position; setTwo still gets the position as a string.
                        twoAdapter.setIndex(typeTwos.get(position).getId());
                        downMenu.setTabText(typeTwos.get(position).getName());
                        downMenu.closeMenu();
                        if (listener != null) {
                            // Clicking the first row of a sub-list reports the parent type's own
                            // id, because addSecondType put a copy of the parent there.
                            listener.setTwo(typeTwos.get(position).getId(), position + "",
                                    typeTwos.get(position).getName());
                        }
                    }
                });
            }

            @Override
            public void onFailed(String msg) {
            }

            @Override
            public void onErrorNet(String msg) {
            }
        }, ServerTypeBean.class));
        return view;
    }

    // Each first-level type is also offered as the first entry of its own sub-list
    private void addSecondType() {
        // Each sub-list must be non-null. Example: types A and B with sub-lists [a1] and [] become
        // [A, a1] and [B].
        for (int i = 0; i < typeOnes.size(); i++) {
            ServerTypeTwo bean = new ServerTypeTwo();
            bean.setId(typeOnes.get(i).getId());
            bean.setName(typeOnes.get(i).getName());
            typeOnes.get(i).getList().add(0, bean);
        }
    }

    /**
     * Applies the same prepend as addSecondType to firstTypes, adding a SecondServerBean with each
     * parent's id and name.
     */
    private void addSecond() {
        for (int i = 0; i < firstTypes.size(); i++) {
            SecondServerBean bean = new SecondServerBean();
            bean.setId(firstTypes.get(i).getId());
            bean.setName(firstTypes.get(i).getName());
            firstTypes.get(i).getList().add(0, bean);
        }
    }

    /**
     * Clicks index leiList, while the adapter shows the list from a second typeServer call, so
     * both calls must give rows in the same order.
     */
    private View getLei(Context context, final DropDownMenu downMenu, final Listener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.listview_one, null);
        ListView one = (ListView) view.findViewById(R.id.list_one);
        leiList = ClassServerUtil.typeServer(context);
        leiAdapter = new LeiXingAdapter(context, ClassServerUtil.typeServer(context), R.layout
                .classes_item);
        one.setAdapter(leiAdapter);
        one.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                leiAdapter.setIndex(position);
                downMenu.setTabText(leiList.get(position).getName());
                downMenu.closeMenu();
                if (listener != null) {
                    // The second argument is the row position as a string, such as "2" for the
                    // third row.
                    listener.setFour(leiList.get(position).getId(), position + "");
                }
            }
        });
        return view;
    }

    /**
     * A single row with id "0"; clicking it reports ("0", "0").
     */
    private View getShop(Context context, final DropDownMenu downMenu, final Listener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.listview_one, null);
        ListView one = (ListView) view.findViewById(R.id.list_one);
        leiList = new ArrayList<>();
        Item item = new Item();
        item.setId("0");
        item.setName("店铺");
        leiList.add(item);
        leiAdapter = new LeiXingAdapter(context, leiList, R.layout
                .classes_item);
        one.setAdapter(leiAdapter);
        one.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                leiAdapter.setIndex(position);
                downMenu.setTabText(leiList.get(position).getName());
                downMenu.closeMenu();
                if (listener != null) {
                    listener.setFour(leiList.get(position).getId(), position + "");
                }
            }
        });
        return view;
    }

    /**
     * A single row with id "1", reported as ("1", "0"). Building it overwrites leiList and
     * leiAdapter, which its click handler reads.
     */
    private View getFuWu(Context context, final DropDownMenu downMenu, final Listener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.listview_one, null);
        ListView one = (ListView) view.findViewById(R.id.list_one);
        leiList = new ArrayList<>();
        Item item = new Item();
        item.setId("1");
        item.setName("服务");
        leiList.add(item);
        leiAdapter = new LeiXingAdapter(context, leiList, R.layout
                .classes_item);
        one.setAdapter(leiAdapter);
        one.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                leiAdapter.setIndex(position);
                downMenu.setTabText(leiList.get(position).getName());
                downMenu.closeMenu();
                if (listener != null) {
                    listener.setFour(leiList.get(position).getId(), position + "");
                }
            }
        });
        return view;
    }

    private View getJinDu(Context context, final DropDownMenu downMenu, final Listener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.listview_one, null);
        ListView one = (ListView) view.findViewById(R.id.list_one);
        // Rows come from ClassServerUtil.jinduType and are kept in jinduList for the click
        // handler.
        jinduList = ClassServerUtil.jinduType(context);
        duAdpapter = new JinDuAdpapter(context, jinduList, R.layout.classes_item);
        one.setAdapter(duAdpapter);
        one.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                duAdpapter.setIndex(position);
                downMenu.setTabText(jinduList.get(position).getName());
                downMenu.closeMenu();
                if (listener != null) {
                    // Unlike getLei, the second argument to setFour here is the row name, not its
                    // position.
                    listener.setFour(jinduList.get(position).getId(), jinduList.get(position)
                            .getName());
                }
            }
        });
        return view;
    }

    private View getShaiXuan(Context context, final DropDownMenu downMenu, final Listener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.listview_one, null);
        ListView one = (ListView) view.findViewById(R.id.list_one);
        // Overwrites the shaiList and xuanAdapter left by getPersonOrCompany; this panel's click
        // handler reads them when a row is clicked.
        shaiList = ClassServerUtil.shaiXuanServer(context);
        xuanAdapter = new ShaixuanAdapter(context, shaiList, R.layout.classes_item);
        one.setAdapter(xuanAdapter);
        one.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                xuanAdapter.setIndex(position);
                downMenu.setTabText(shaiList.get(position).getName());
                downMenu.closeMenu();
                if (listener != null) {
                    // This is the only panel that reports through setThree.
                    listener.setThree(shaiList.get(position).getId(), shaiList.get(position)
                            .getName());
                }
            }
        });
        return view;
    }

    private View getPersonOrCompany(Context context, final DropDownMenu downMenu, final Listener
            listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.listview_one, null);
        ListView one = (ListView) view.findViewById(R.id.list_one);
        // The final locals keep the click handler on this panel's own list, even after getShaiXuan
        // overwrites shaiList and xuanAdapter.
        final ArrayList<Item> personList = ClassServerUtil.personOrCompany(context);
        final ShaixuanAdapter personAdapter = new ShaixuanAdapter(context, personList,
                R.layout.classes_item);
        shaiList = personList;
        xuanAdapter = personAdapter;
        one.setAdapter(personAdapter);
        one.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                personAdapter.setIndex(position);
                downMenu.setTabText(personList.get(position).getName());
                downMenu.closeMenu();
                if (listener != null) {
                    listener.setFour(personList.get(position).getId(), personList.get(position)
                            .getName());
                }
            }
        });
        return view;
    }
    /**
     * Rows arrive through a TechangImpl callback, and an "all" row with an empty id is put first.
     */
    private View getTechang(final Context context, final DropDownMenu downMenu, final Listener
            listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.listview_one, null);
        final ListView one = (ListView) view.findViewById(R.id.list_one);
        TechangImpl cImpl = new TechangImpl();
        cImpl.getData(new TechangListener() {
            @Override
            public void changSuccess(ArrayList<TechangBean> arrayList) {
                teList = arrayList;
                TechangBean bean = new TechangBean();
                bean.setId("");
                bean.setRlc_name("全部");
                teList.add(0, bean);
                techangAdapter = new TechangAdapter(context, teList, R.layout.classes_item);
                one.setAdapter(techangAdapter);

            }

            @Override
            public void changFailed(String msg) {
            }
        });
        // The handler is attached before the data arrives and reads teList and techangAdapter. The
        // list has no adapter and so no rows until changSuccess sets them, so no click can come
        // earlier.
        one.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                techangAdapter.setIndex(position);
                downMenu.setTabText(teList.get(position).getRlc_name());
                downMenu.closeMenu();
                if (listener != null) {
                    // The name is sent as both the index and the name argument.
                    listener.setTwo(teList.get(position).getId(), teList.get(position)
                            .getRlc_name(), teList.get(position).getRlc_name());
                }
            }
        });
        return view;
    }

    /**
     * Works like getTechang but takes rows from ShareTypeImpl. Both write teList and
     * techangAdapter, and each create method builds only one of the two panels.
     */
    private View getShareType(final Context context, final DropDownMenu downMenu, final Listener
            listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.listview_one, null);
        final ListView one = (ListView) view.findViewById(R.id.list_one);
        ShareTypeImpl cImpl = new ShareTypeImpl();
        cImpl.getData(new ShareTypeListener() {
            @Override
            public void typeSuccess(ArrayList<TechangBean> arrayList) {
                teList = arrayList;
                TechangBean bean = new TechangBean();
                bean.setId("");
                bean.setRlc_name("全部");
                teList.add(0, bean);
                techangAdapter = new TechangAdapter(context, teList, R.layout.classes_item);
                one.setAdapter(techangAdapter);
            }

            @Override
            public void typeFailed(String msg) {

            }
        });
        one.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                techangAdapter.setIndex(position);
                downMenu.setTabText(teList.get(position).getRlc_name());
                downMenu.closeMenu();
                if (listener != null) {
                    listener.setTwo(teList.get(position).getId(), teList.get(position)
                            .getRlc_name(), teList.get(position).getRlc_name());
                }
            }
        });
        return view;
    }

    /**
     * Callbacks for panel choices. selectCity is sent for region row 0, setAll for row 1 and setQu
     * for towns. setTwo comes from the category, specialty and share-type panels, setThree from
     * the filter panel, and setFour from the other single-column lists.
     */
    public interface Listener {
        void selectCity();
        void setQu(String catId, String name);
        void setAll();
        void setTwo(String id, String index, String name);
        void setThree(String id, String name);
        /**
         * The second argument is a position from getLei, getShop and getFuWu, but a name from
         * getJinDu and getPersonOrCompany.
         */
        void setFour(String id, String position);
    }
}
