/*
 * Static helpers for toasts, trimmed text checks, formatting, span colouring and bottom list
 * pickers. Each picker builds its row names from its data in list order and hands them to
 * showList. showList shows the dialog and, on a tap, closes it before calling the picker's handler
 * with the row position, which indexes back into the same data. When the chosen first-level entry
 * has children, the category and job pickers open a second showList dialog for it; when it has
 * none, they report that entry itself.
 */
package com.my.remote.util;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.Province;
import com.my.remote.R;
import com.my.remote.bean.FirstServerBean;
import com.my.remote.bean.SecondServerBean;
import com.my.remote.bean.TechangBean;
import com.my.remote.impl.CityData;
import com.my.remote.love.bean.FirstJobBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Small UI helpers: toasts, reading and checking text fields, money and colour formatting, and the
 * bottom list dialogs used to pick a category, a job, a share type, a district or a job status.
 */
public class ShowUtil {

    /**
     * Short toast; showToash below does the same.
     */
    public static void show(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToash(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    // 文本框内容（去掉首尾空格）
    public static String getText(TextView textView) {
        // Because the text is trimmed, a field holding only spaces counts as empty in isEmpty and
        // noEmpty.
        return textView.getText().toString().trim();
    }

    public static boolean isEmpty(TextView textView) {
        // TextUtils.isEmpty is true for null or length 0, so a run of spaces is empty here after
        // trimming but not in the String overload.
        return TextUtils.isEmpty(getText(textView));
    }

    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    public static boolean noEmpty(TextView textView) {
        return !isEmpty(textView);
    }

    public static boolean noEmpty(String text) {
        return !isEmpty(text);
    }

    // 金额保留两位小数，如 7.5 -> "7.50"
    public static String getMoney(double money) {
        // Locale.US keeps the decimal separator a dot whatever the device locale; 12 gives 12.00.
        return String.format(Locale.US, "%.2f", money);
    }

    // 图片（base64）用逗号连接成一个参数
    public static String getImgs(List<String> imgs) {
        // Two entries a and b give a,b; an empty list gives an empty string.
        return TextUtils.join(",", imgs);
    }

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel instead of down, e.g. 3dp at
        // density 1.5 is 4.5, giving 5.
        return (int) (dpValue * scale + 0.5f);
    }

    public static boolean isWeChatAppInstalled(Context context) {
        try {
            // getPackageInfo throws NameNotFoundException when no package with that name is
            // installed, which is the false case.
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    // 前 index 个字为红色
    public static void setBeforeRed(TextView textView, int index) {
        // For example, setBeforeRed(tv, 1) on ¥12.00 colours only the ¥.
        setColor(textView, 0, index, R.color.red);
    }

    // 第 index 个字以后为红色
    public static void setTextRed(TextView textView, int index) {
        // The span runs from index to the end of the current text.
        setColor(textView, index, textView.getText().length(), R.color.red);
    }

    // 前 index 个字为灰色
    public static void setTextGray(TextView textView, int index) {
        setColor(textView, 0, index, R.color.text_82);
    }

    private static void setColor(TextView textView, int start, int end, int colorId) {
        CharSequence text = textView.getText();
        // Both ends are clamped to the text length, so an index past the end colours up to the
        // end, or colours nothing when start reaches the length.
        start = Math.min(start, text.length());
        end = Math.min(end, text.length());
        // The builder copies the current text with its existing spans, so colours from earlier
        // calls stay.
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // colorId is a colour resource id, resolved through the view's resources.
        builder.setSpan(new ForegroundColorSpan(textView.getResources().getColor(colorId)), start, end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(builder);
    }

    // 服务类别选择：一级 -> 二级，选中后回调名称和id
    public static void show(final Context context, final ArrayList<FirstServerBean> datas,
                            final onSelectClassListener listener) {
        // Row i shows datas.get(i), which the tap handler relies on.
        List<String> names = new ArrayList<String>();
        for (FirstServerBean bean : datas) {
            names.add(bean.getName());
        }
        showList(context, "请选择类别", names, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                final FirstServerBean first = datas.get(position);
                final ArrayList<SecondServerBean> seconds = first.getList();
                // A first-level entry without sub-entries is itself the choice; the first dialog
                // has already closed by then.
                if (seconds == null || seconds.isEmpty()) {
                    listener.onSelect(first.getName(), first.getId());
                    return;
                }
                List<String> names = new ArrayList<String>();
                for (SecondServerBean bean : seconds) {
                    names.add(bean.getName());
                }
                // The second dialog is titled with the first-level name and opens after the first
                // one has closed, since showList dismisses before calling this handler.
                showList(context, first.getName(), names, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Only the second-level name and id reach the listener here; the
                        // first-level id is not passed on.
                        listener.onSelect(seconds.get(position).getName(), seconds.get(position).getId());
                    }
                });
            }
        });
    }

    // 职业选择：一级 -> 二级，选中后回调名称和id
    public static void showJob(final Context context, final ArrayList<FirstJobBean> datas,
                               final onSelectClassListener listener) {
        List<String> names = new ArrayList<String>();
        for (FirstJobBean bean : datas) {
            names.add(bean.getName());
        }
        showList(context, "请选择职业", names, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                final FirstJobBean first = datas.get(position);
                // Job entries nest the same bean type, but only two levels are offered.
                final ArrayList<FirstJobBean> seconds = first.getList();
                if (seconds == null || seconds.isEmpty()) {
                    listener.onSelect(first.getName(), first.getId());
                    return;
                }
                List<String> names = new ArrayList<String>();
                for (FirstJobBean bean : seconds) {
                    names.add(bean.getName());
                }
                showList(context, first.getName(), names, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        listener.onSelect(seconds.get(position).getName(), seconds.get(position).getId());
                    }
                });
            }
        });
    }

    // 分享分类选择
    public static void showShareType(final ArrayList<TechangBean> datas, String title, Context context,
                                     final OnTypeSelectListener listener) {
        List<String> names = new ArrayList<String>();
        for (TechangBean bean : datas) {
            // Rows show getRlc_name, and the listener gets that entry's id and name.
            names.add(bean.getRlc_name());
        }
        showList(context, title, names, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listener.getType(datas.get(position).getId(), datas.get(position).getRlc_name());
            }
        });
    }

    // 区域选择：当前城市（第一行）和它的各区
    public static void showtype(String title, Context context, final OnTypeSelectListener listener) {
        // Districts come from CityData for the city stored in Config; a null result is replaced by
        // an empty list, giving an empty dialog instead of a NullPointerException.
        List<Province> list = CityData.getTown(Config.getCityName(context), context);
        final List<Province> towns = list == null ? new ArrayList<Province>() : list;
        List<String> names = new ArrayList<String>();
        for (Province province : towns) {
            names.add(province.getName());
        }
        showList(context, title, names, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The numeric catid is sent as text by appending an empty string.
                listener.getType(towns.get(position).getCatid() + "", towns.get(position).getName());
            }
        });
    }

    // 求职状态：0 正在找工作，1 在职观望机会，2 在职不找工作
    public static void showJobType(Context context, final getJobTypeListener listener) {
        final String[] names = {"正在找工作", "在职观望机会", "在职不找工作"};
        List<String> list = new ArrayList<String>();
        for (String name : names) {
            list.add(name);
        }
        showList(context, "求职状态", list, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position as text is the status code, so tapping 在职观望机会 sends "1".
                listener.getjobtype(position + "", names[position]);
            }
        });
    }

    /**
     * Bottom list dialog (select_classes layout). A tap closes the dialog, then calls onItem.
     */
    private static void showList(Context context, String title, List<String> names,
                                 final AdapterView.OnItemClickListener onItem) {
        // The layout must contain list, title and back views, which are looked up by id.
        View view = LayoutInflater.from(context).inflate(R.layout.select_classes, null);
        ListView listView = (ListView) view.findViewById(R.id.list);
        // Each row inflates classes_item and writes the name into its class_name text view.
        listView.setAdapter(new ArrayAdapter<String>(context, R.layout.classes_item, R.id.class_name, names));
        TextView titleView = (TextView) view.findViewById(R.id.title);
        titleView.setText(title);
        LinearLayout back = (LinearLayout) view.findViewById(R.id.back);

        final Dialog dialog = new Dialog(context, R.style.transparentDialog);
        dialog.setContentView(view, new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.AnimBottom);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = MyApplication.SCREEN_HEIGHT;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Height is two thirds of MyApplication.SCREEN_HEIGHT, e.g. 1280 px for a 1920 px screen.
        wl.height = (int) (MyApplication.SCREEN_HEIGHT / 1.5);
        // Applies the edited attributes to the dialog's window.
        dialog.onWindowAttributesChanged(wl);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back only closes the dialog; no listener is called.
                dialog.dismiss();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dismissing before onItem lets a handler open the next-level dialog without this
                // one staying on top.
                dialog.dismiss();
                onItem.onItemClick(parent, view, position, id);
            }
        });
    }

    public interface onSelectClassListener {
        /**
         * id is as given by the bean, and name is the text shown in the row.
         */
        void onSelect(String name, String id);
    }

    public interface OnTypeSelectListener {
        void getType(String id, String name);
    }

    public interface getJobTypeListener {
        void getjobtype(String id, String name);
    }
}
