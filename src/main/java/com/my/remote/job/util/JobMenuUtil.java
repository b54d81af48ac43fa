/*
 * Builds the panels of a four-tab drop-down filter menu for job listings, in two variants that
 * differ in their listener type and their fourth tab. Each panel is an inflated layout with list
 * or grid click handlers: a tap moves the adapter highlight, sets the tab text, closes the menu
 * and passes the chosen id to the listener. The panel builders keep their lists and adapters in
 * shared instance fields, and the click handlers read those fields when tapped, so building
 * another menu on the same instance swaps what earlier handlers see. The "more" panel stores five
 * selections in fields and reports them only when its confirm button is pressed.
 */
package com.my.remote.job.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.TextView;

import com.Province;
import com.my.remote.R;
import com.my.remote.impl.CityData;
import com.my.remote.job.adapter.IDNameAdapter;
import com.my.remote.job.adapter.JobOneTypeAdapter;
import com.my.remote.job.adapter.JobTwoTypeAdapter;
import com.my.remote.job.adapter.JobTypeMoreAdapter;
import com.my.remote.job.bean.IdNameBean;
import com.my.remote.job.bean.JobAllTypeBean;
import com.my.remote.job.bean.JobBigTypeBean;
import com.my.remote.job.bean.JobSmellTypeBean;
import com.my.remote.presenter.DropDownMenu;
import com.my.remote.presenter.SelectCityAdapter;
import com.my.remote.util.Config;
import com.my.remote.util.GridViewHeight;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the working lists and adapters as fields so the anonymous click handlers can read and
 * reassign them after the builder method has returned.
 */
public class JobMenuUtil {

	/**
	 * Region rows. Row 0 is the switch-city entry, row 1 is the nationwide entry, and any towns
	 * follow from row 2.
	 */
	private ArrayList<Province> citys;

	/**
	 * Scratch reference that each region builder reuses to create its two leading rows.
	 */
	private Province province;
	private JobOneTypeAdapter oneTypeAdapter;
	private JobTwoTypeAdapter twoTypeAdapter;
	/**
	 * The "all positions" category that the job-type builders insert at index 0 of the top-level
	 * column.
	 */
	private JobBigTypeBean bigBean;
	private ArrayList<JobBigTypeBean> bigTypeBeans;
	/**
	 * Sub-types shown in the second column. They are replaced whenever a top-level row is tapped,
	 * and the second-column handler indexes into them.
	 */
	private ArrayList<JobSmellTypeBean> smellTypeBeans;
	private IdNameBean idNameBean;
	/**
	 * The five "more" selections start empty. A group the user never taps is sent as an empty
	 * string, and a tapped group holds the id of its last tapped item.
	 */
	private String nianxianString = "";
	private String xueliString = "";
	private String xingzhiString = "";
	private String fuliString = "";
	private String juliString = "";

	/**
	 * Callbacks for the job-listing menu. Region taps go to selectCity, setAllCity, setCityId or
	 * setQuId by row, and job-type taps go to setZhiWei or setBigZhiWei.
	 */
	public interface JobMenuListener {
		public void selectCity();

		public void setAllCity();

		public void setCityId(String catid);

		public void setQuId(String catid);

		public void setMoney(String id);

		public void setZhiWei(String id);

		public void setBigZhiWei(String id);

		public void setMore(String nianxian, String xueli, String xingzhi, String fuli, String juli);

	}
	/**
	 * Callbacks for the second menu variant. It has no setBigZhiWei and no setMore, and its fourth
	 * tab reports through setTimeType.
	 */
	public interface QiuZhiListener {
		public void selectCity();

		public void setAllCity();

		public void setCityId(String catid);

		public void setQuId(String catid);

		public void setMoney(String id);

		public void setZhiWei(String id);
		public void setTimeType(String id);

	}

	/**
	 * Builds, in order, the region, job-type, salary and "more" panels. Each builder also
	 * overwrites the shared fields it uses.
	 */
	public List<View> createJob(Context context, final DropDownMenu downMenu, JobAllTypeBean bean,
	final	JobMenuListener listener) {
		List<View> muneList = new ArrayList<View>();
		muneList.add(getQu(context, downMenu, listener));
		muneList.add(getZhiWei(context, downMenu, bean, listener));
		muneList.add(getMoney(context, downMenu, bean, listener));
		muneList.add(getMore(context, downMenu, bean, listener));
		return muneList;
	}
	/**
	 * Same as createJob except that the fourth panel is a single work-type list in place of the
	 * "more" grids.
	 */
	public List<View> createQiuzhi(Context context, final DropDownMenu downMenu, JobAllTypeBean bean,
	final	QiuZhiListener listener) {
		List<View> muneList = new ArrayList<View>();
		muneList.add(getQuQZ(context, downMenu, listener));
		muneList.add(getZhiWeiQiuZ(context, downMenu, bean, listener));
		muneList.add(getMoneyQZ(context, downMenu, bean, listener));
		muneList.add(getQZTimeType(context, downMenu, listener));
		return muneList;
	}
	/**
	 * Two-column job-type picker for the second menu variant. Unlike getZhiWei, every
	 * second-column tap, including the copy row, is reported through setZhiWei.
	 */
	private View getZhiWeiQiuZ(Context context, final DropDownMenu downMenu,
			JobAllTypeBean bean, final QiuZhiListener listener) {
		View view = LayoutInflater.from(context).inflate(R.layout.listview_two, null);
		ListView one = (ListView) view.findViewById(R.id.list_one);
		ListView two = (ListView) view.findViewById(R.id.list_two);
		bigTypeBeans = bean.getListzhiye();
		// Runs before the "all positions" row is inserted, so only real categories get a copy of
		// themselves as sub-row 0. For example, categories [A, B] give A the sub-list [A, a1,
		// a2…].
		addSecondType();
		bigBean = new JobBigTypeBean();
		bigBean.setId("");
		bigBean.setName("全部职位");
		ArrayList<JobSmellTypeBean> arrayList = new ArrayList<JobSmellTypeBean>();
		bigBean.setList(arrayList);
		// After this insert, index 0 is the catch-all with an empty id and an empty sub-list, and
		// real categories start at index 1.
		bigTypeBeans.add(0, bigBean);
		oneTypeAdapter = new JobOneTypeAdapter(context, bigTypeBeans, R.layout.classes_item);
		one.setAdapter(oneTypeAdapter);
		// Preselects the first real category and shows its sub-list, so the bean must supply at
		// least one category or get(1) throws IndexOutOfBoundsException.
		oneTypeAdapter.setIndex(1);
		smellTypeBeans = bigTypeBeans.get(1).getList();
		twoTypeAdapter = new JobTwoTypeAdapter(context, smellTypeBeans, R.layout.classes_item, "");
		two.setAdapter(twoTypeAdapter);
		one.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// With a listener, the catch-all row reports its empty id and closes the menu.
				// With a null listener, the else branch runs instead and shows the empty sub-list.
				if (position == 0 && listener != null) {
					oneTypeAdapter.setIndex(position);
					downMenu.setTabText(bigTypeBeans.get(position).getName());
					downMenu.closeMenu();
					listener.setZhiWei(bigTypeBeans.get(position).getId());
					downMenu.closeMenu();

				} else {
					// Tapping a real category only swaps the second column, and nothing is
					// reported until a sub-row is tapped.
					oneTypeAdapter.setIndex(position);
					smellTypeBeans = bigTypeBeans.get(position).getList();
					twoTypeAdapter.onDataChange(smellTypeBeans);
				}
			}
		});
		two.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The second-column adapter tracks its highlight by item id, not by position.
				twoTypeAdapter.setIndex(smellTypeBeans.get(position).getId());
				downMenu.setTabText(smellTypeBeans.get(position).getName());
				downMenu.closeMenu();
				if (listener != null)
					listener.setZhiWei(smellTypeBeans.get(position).getId());
			}
		});
		return view;
	}

	private View getMoneyQZ(Context context, final DropDownMenu downMenu, JobAllTypeBean bean,
			final QiuZhiListener listener) {
		// Salary options come from the bean, and row 0 starts highlighted.
		final ArrayList<IdNameBean> moneyBeans = bean.getListxinzi();
		View view = LayoutInflater.from(context).inflate(R.layout.listview_one, null);
		ListView listView = (ListView) view.findViewById(R.id.list_one);
		final IDNameAdapter adapter = new IDNameAdapter(context, moneyBeans, R.layout.classes_item);
		adapter.setIndex(0);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// With a null listener, taps do nothing: no highlight move, no tab text and no
				// close.
				if (listener != null) {
					downMenu.setTabText(moneyBeans.get(position).getName());
					adapter.setIndex(position);
					listener.setMoney(moneyBeans.get(position).getId());
					downMenu.closeMenu();

				}
			}
		});
		return view;
	}

	private View getQZTimeType(Context context, final DropDownMenu downMenu,
			final QiuZhiListener listener) {
		// Uses the locally built work-type list with ids "", "0" and "1", and its first row, with
		// the empty id, starts highlighted.
		final ArrayList<IdNameBean> qiuzhiBeans = addXingZhi();
		View view = LayoutInflater.from(context).inflate(R.layout.listview_one, null);
		ListView listView = (ListView) view.findViewById(R.id.list_one);
		final IDNameAdapter adapter = new IDNameAdapter(context, qiuzhiBeans,
				R.layout.classes_item);
		adapter.setIndex(0);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (listener != null) {
					downMenu.setTabText(qiuzhiBeans.get(position).getName());
					adapter.setIndex(position);
					listener.setTimeType(qiuzhiBeans.get(position).getId());
					downMenu.closeMenu();

				}
			}
		});
		return view;
	}
	/**
	 * Region panel for the second menu variant, built the same way as getQu.
	 */
	private View getQuQZ(Context context, final DropDownMenu downMenu, final QiuZhiListener listener) {
		View view = LayoutInflater.from(context).inflate(R.layout.listview_one, null);
		// Towns for the stored city name are loaded only when a stored city id is non-empty.
		// Otherwise the list holds only the two leading rows.
		if (!Config.getCityID(context).equals("")) {
			citys = (ArrayList<Province>) CityData.getTown(Config.getCityName(context), context);
		} else {
			citys = new ArrayList<Province>();
		}
		// Both rows are inserted at index 0, so the later insert ends up first. The final order is
		// switch-city (catid -2), then nationwide (catid -1), then the towns.
		province = new Province();
		province.setCatid(-1);
		province.setName("全国");
		citys.add(0, province);
		province = new Province();
		province.setCatid(-2);
		province.setName("切换城市");
		citys.add(0, province);
		ListView cityView = (ListView) view.findViewById(R.id.list_one);
		final SelectCityAdapter cityAdapter = new SelectCityAdapter(context, citys,
				R.layout.classes_item);
		// With towns present, the first town (row 2) is highlighted, and without them the
		// nationwide row is. For example, 3 towns give size 5, so the index is 2.
		if (citys.size() > 2) {
			cityAdapter.setIndex(2);
		} else {
			cityAdapter.setIndex(1);
		}
		cityView.setAdapter(cityAdapter);
		cityView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Row 0 neither changes the tab text nor moves the highlight. It only asks the
				// listener to open city selection, and the menu still closes.
				if (position > 0) {
					downMenu.setTabText(citys.get(position).getName());
				}
				if (position == 0) {
					if (listener != null) {
						listener.selectCity();

					}
				} else if (position == 1) {
					if (listener != null) {
						cityAdapter.setIndex(position);
						listener.setAllCity();
					}
				} else if (position == 2) {
					if (listener != null) {
						cityAdapter.setIndex(position);
						// The catid int becomes a string by concatenation. Row 2's value goes to
						// setCityId and rows beyond it go to setQuId.
						listener.setCityId((citys.get(position).getCatid()) + "");
					}
				} else if (position > 2) {
					if (listener != null) {
						cityAdapter.setIndex(position);
						listener.setQuId((citys.get(position).getCatid()) + "");
					}
				}
				downMenu.closeMenu();
			}
		});
		return view;
	}
	/**
	 * Five single-choice grids. A tap only moves that grid's highlight and stores the item id in
	 * the matching field. All adapters start with item 0 highlighted, but the fields stay empty
	 * until tapped.
	 */
	private View getMore(Context context, final DropDownMenu downMenu, final JobAllTypeBean bean,
			final JobMenuListener listener) {
		View view = LayoutInflater.from(context).inflate(R.layout.job_type_more, null);
		GridViewHeight nianxian = (GridViewHeight) view.findViewById(R.id.nianxian);
		final JobTypeMoreAdapter nianxianAdapter = new JobTypeMoreAdapter(context,
				bean.getListnianxian(), R.layout.house_type_more_item, 0);
		nianxian.setAdapter(nianxianAdapter);
		nianxian.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				nianxianAdapter.onChangeIndex(position);
				// The id is read from the bean's list at tap time, by the tapped position.
				nianxianString = bean.getListnianxian().get(position).getId();

			}
		});
		GridViewHeight xueli = (GridViewHeight) view.findViewById(R.id.xueli);
		final JobTypeMoreAdapter xueliAdapter = new JobTypeMoreAdapter(context,
				bean.getListxuli(), R.layout.house_type_more_item, 0);
		xueli.setAdapter(xueliAdapter);
		xueli.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				xueliAdapter.onChangeIndex(position);
				xueliString = bean.getListxuli().get(position).getId();

			}
		});
		final GridViewHeight xingzhi = (GridViewHeight) view.findViewById(R.id.xingzhi);
		// The work-type and distance choices are built locally, not read from the bean.
		final ArrayList<IdNameBean> xingzhiList = addXingZhi();
		final JobTypeMoreAdapter xingzhiAdapter = new JobTypeMoreAdapter(context, xingzhiList,
				R.layout.house_type_more_item, 0);
		xingzhi.setAdapter(xingzhiAdapter);
		xingzhi.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				xingzhiAdapter.onChangeIndex(position);
				xingzhiString = xingzhiList.get(position).getId();
			}

			
		});

		// Benefit options come from the bean. As with the other grids, only the last tapped item's
		// id is kept.
		GridViewHeight fuli = (GridViewHeight) view.findViewById(R.id.fuli);
		final JobTypeMoreAdapter fuliAdapter = new JobTypeMoreAdapter(context,
				bean.getListfuli(), R.layout.house_type_more_item, 0);
		fuli.setAdapter(fuliAdapter);
		fuli.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				fuliAdapter.onChangeIndex(position);
				fuliString = bean.getListfuli().get(position).getId();

			}
		});
		// Uses the local distance list: "no limit" has id "1" and "nearby" has id "0".
		final GridViewHeight juli = (GridViewHeight) view.findViewById(R.id.juli);
		final ArrayList<IdNameBean> juliList = addJuLi();
		final JobTypeMoreAdapter juliAdapter = new JobTypeMoreAdapter(context, juliList,
				R.layout.house_type_more_item, 0);
		juli.setAdapter(juliAdapter);
		juli.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				juliAdapter.onChangeIndex(position);
				juliString = juliList.get(position).getId();

			}
		});

		// Cancel closes the menu without reporting. The stored selections stay in the fields and
		// are sent on a later confirm.
		TextView cancal = (TextView) view.findViewById(R.id.cancal);
		cancal.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				downMenu.closeMenu();

			}
		});
		TextView sure = (TextView) view.findViewById(R.id.sure);
		sure.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Sends all five selections at once, including empty strings for untouched groups.
				// With a null listener the menu does not close.
				if (listener != null) {
					listener.setMore(nianxianString, xueliString, xingzhiString, fuliString,
							juliString);
					downMenu.closeMenu();

				}

			}
		});
		return view;
	}

	/**
	 * Returns a new two-item list on each call. The idNameBean field is only scratch space, and
	 * each item is a fresh object.
	 */
	private ArrayList<IdNameBean> addJuLi() {
		ArrayList<IdNameBean> arrayList = new ArrayList<IdNameBean>();
		idNameBean = new IdNameBean();
		idNameBean.setId("1");
		idNameBean.setName("不限");
		arrayList.add(idNameBean);
		idNameBean = new IdNameBean();
		idNameBean.setId("0");
		idNameBean.setName("附近");
		arrayList.add(idNameBean);
		return arrayList;
	}

	/**
	 * Returns a new list: "no limit" with an empty id, full-time "0" and part-time "1". The "more"
	 * panel and the work-type panel each get their own copy.
	 */
	private ArrayList<IdNameBean> addXingZhi() {
		ArrayList<IdNameBean> arrayList = new ArrayList<IdNameBean>();
		idNameBean = new IdNameBean();
		idNameBean.setId("");
		idNameBean.setName("不限");
		arrayList.add(idNameBean);
		idNameBean = new IdNameBean();
		idNameBean.setId("0");
		idNameBean.setName("全职");
		arrayList.add(idNameBean);
		idNameBean = new IdNameBean();
		idNameBean.setId("1");
		idNameBean.setName("兼职");
		arrayList.add(idNameBean);
		return arrayList;
	}

	/**
	 * Salary panel for the job-listing menu, identical to getMoneyQZ apart from its listener type.
	 */
	private View getMoney(Context context, final DropDownMenu downMenu, JobAllTypeBean bean,
			final JobMenuListener listener) {
		final ArrayList<IdNameBean> moneyBeans = bean.getListxinzi();
		View view = LayoutInflater.from(context).inflate(R.layout.listview_one, null);
		ListView listView = (ListView) view.findViewById(R.id.list_one);
		final IDNameAdapter adapter = new IDNameAdapter(context, moneyBeans, R.layout.classes_item);
		adapter.setIndex(0);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (listener != null) {
					downMenu.setTabText(moneyBeans.get(position).getName());
					adapter.setIndex(position);
					listener.setMoney(moneyBeans.get(position).getId());
					downMenu.closeMenu();

				}
			}
		});
		return view;
	}

	/**
	 * Two-column job-type picker for the job-listing menu. The top column holds categories and the
	 * bottom column holds the current category's sub-types.
	 */
	private View getZhiWei(Context context, final DropDownMenu downMenu, JobAllTypeBean bean,
			final JobMenuListener listener) {
		View view = LayoutInflater.from(context).inflate(R.layout.listview_two, null);
		ListView one = (ListView) view.findViewById(R.id.list_one);
		ListView two = (ListView) view.findViewById(R.id.list_two);
		bigTypeBeans = bean.getListzhiye();
		addSecondType();
		bigBean = new JobBigTypeBean();
		bigBean.setId("");
		bigBean.setName("全部职位");
		ArrayList<JobSmellTypeBean> arrayList = new ArrayList<JobSmellTypeBean>();
		bigBean.setList(arrayList);
		bigTypeBeans.add(0, bigBean);
		oneTypeAdapter = new JobOneTypeAdapter(context, bigTypeBeans, R.layout.classes_item);
		one.setAdapter(oneTypeAdapter);
		oneTypeAdapter.setIndex(1);
		smellTypeBeans = bigTypeBeans.get(1).getList();
		twoTypeAdapter = new JobTwoTypeAdapter(context, smellTypeBeans, R.layout.classes_item, "");
		two.setAdapter(twoTypeAdapter);
		one.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (position == 0 && listener != null) {
					oneTypeAdapter.setIndex(position);
					downMenu.setTabText(bigTypeBeans.get(position).getName());
					downMenu.closeMenu();
					listener.setZhiWei(bigTypeBeans.get(position).getId());
					downMenu.closeMenu();

				} else {
					oneTypeAdapter.setIndex(position);
					smellTypeBeans = bigTypeBeans.get(position).getList();
					twoTypeAdapter.onDataChange(smellTypeBeans);
				}
			}
		});
		two.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				twoTypeAdapter.setIndex(smellTypeBeans.get(position).getId());
				downMenu.setTabText(smellTypeBeans.get(position).getName());
				downMenu.closeMenu();
				// Row 0 of the second column is the category copy row added by addSecondType, so
				// it reports the category id through setBigZhiWei. Any other row reports a
				// sub-type id through setZhiWei.
				if (position == 0) {
					if (listener != null)
						listener.setBigZhiWei(smellTypeBeans.get(position).getId());
				} else {
					if (listener != null)
						listener.setZhiWei(smellTypeBeans.get(position).getId());
				}
			}
		});
		return view;
	}

	/**
	 * For each category in bigTypeBeans, inserts at index 0 of its sub-list a new sub-type
	 * carrying the category's own id and name, so the whole category can be picked from the second
	 * column.
	 */
	private void addSecondType() {
		for (int i = 0; i < bigTypeBeans.size(); i++) {
			JobSmellTypeBean bean = new JobSmellTypeBean();
			bean.setId(bigTypeBeans.get(i).getId());
			bean.setName(bigTypeBeans.get(i).getName());
			bigTypeBeans.get(i).getList().add(0, bean);
		}
	}

	/**
	 * Region panel for the job-listing menu. It assigns the shared citys field, which its click
	 * handler reads by position.
	 */
	private View getQu(Context context, final DropDownMenu downMenu, final JobMenuListener listener) {
		View view = LayoutInflater.from(context).inflate(R.layout.listview_one, null);
		if (!Config.getCityID(context).equals("")) {
			citys = (ArrayList<Province>) CityData.getTown(Config.getCityName(context), context);
		} else {
			citys = new ArrayList<Province>();
		}
		province = new Province();
		province.setCatid(-1);
		province.setName("全国");
		citys.add(0, province);
		province = new Province();
		province.setCatid(-2);
		province.setName("切换城市");
		citys.add(0, province);
		ListView cityView = (ListView) view.findViewById(R.id.list_one);
		final SelectCityAdapter cityAdapter = new SelectCityAdapter(context, citys,
				R.layout.classes_item);
		if (citys.size() > 2) {
			cityAdapter.setIndex(2);
		} else {
			cityAdapter.setIndex(1);
		}
		cityView.setAdapter(cityAdapter);
		cityView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (position > 0) {
					downMenu.setTabText(citys.get(position).getName());
				}
				if (position == 0) {
					if (listener != null) {
						listener.selectCity();

					}
				} else if (position == 1) {
					if (listener != null) {
						cityAdapter.setIndex(position);
						listener.setAllCity();
					}
				} else if (position == 2) {
					if (listener != null) {
						cityAdapter.setIndex(position);
						listener.setCityId((citys.get(position).getCatid()) + "");
					}
				} else if (position > 2) {
					if (listener != null) {
						cityAdapter.setIndex(position);
						listener.setQuId((citys.get(position).getCatid()) + "");
					}
				}
				downMenu.closeMenu();
			}
		});
		return view;
	}

}
