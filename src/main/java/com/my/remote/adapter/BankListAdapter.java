/*
 * Binds each bank card row with the card name, the last four characters of the number, a bank icon
 * and a background tinted from that icon. BankListData.getBank looks up the bank from the part of
 * the name before the first "-". A non-null path names a drawable; otherwise the fixed yinlian
 * drawable is used. Delete clicks pass the row position to the onDeleListener given to the
 * constructor.
 */
package com.my.remote.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.support.v7.graphics.Palette;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.my.remote.R;
import com.my.remote.bean.BankJsonBean;
import com.my.remote.bean.bank;
import com.my.remote.util.BankListData;

import java.util.List;

public class BankListAdapter extends CommonAdapter<bank> {
    private onDeleListener itemdele;
    private Context context;
    /**
     * Holds the most recently decoded icon and is overwritten on every bind; each Palette callback
     * keeps its own bitmap through setMainColor's parameter.
     */
    private Bitmap bitmap;

    public BankListAdapter(Context context, List<bank> mDatas, int mItemLayoutId, onDeleListener itemdele) {
        super(context, mDatas, mItemLayoutId);
        this.context = context;
        this.itemdele = itemdele;
    }

    @Override
    public void convert(ViewHolder viewHolder, final bank item, final int position) {
        LinearLayout bg = viewHolder.getView(R.id.bg);
        ImageView img = viewHolder.getView(R.id.iv_img);
        TextView tv_name = viewHolder.getView(R.id.tv_name);
        TextView tv_no = viewHolder.getView(R.id.tv_bk_number);
        tv_name.setText(item.getName());
        TextView delect = viewHolder.getView(R.id.delect);
        // The name must contain "-": otherwise indexOf returns -1 and substring(0, -1) throws. For
        // "Alpha-Debit" the lookup key is "Alpha".
        BankJsonBean bankJsonBean = BankListData.getBank(context, item.getName().substring(0, item.getName().indexOf("-")));
        if (bankJsonBean.getPath() != null) {
            // getIdentifier returns 0 when the package "com.my.remote" has no drawable of that
            // name.
            int resID = context.getResources().getIdentifier(bankJsonBean.getPath(), "drawable", "com.my.remote");
            img.setImageResource(resID);
            // An alpha of 190 out of 255 leaves the icon partly transparent.
            img.setImageAlpha(190);
            bitmap = BitmapFactory.decodeResource(context.getResources(), resID);
            setMainColor(bg, bitmap);
        } else {
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.yinlian);
            img.setImageBitmap(bitmap);
            setMainColor(bg, bitmap);
        }
        String num = item.getNo();
        // Shows only the last four characters, so "1234567890" displays "7890"; shorter numbers
        // throw.
        tv_no.setText(num.subSequence(num.length() - 4, num.length()));
        delect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemdele != null)
                    itemdele.onDeleIem(position);
            }
        });

    }

    /**
     * Palette works off the UI thread, so the background is set later in the callback. It is
     * cleared first and left clear when there is no vibrant swatch.
     */
    private void setMainColor(final LinearLayout bg, final Bitmap bitmap) {
        // The tag lets the callback test bg.getTag() == bitmap and skip a reused row that was
        // rebound to another bitmap before the palette finished.
        bg.setTag(bitmap);
        bg.setBackgroundColor(Color.TRANSPARENT);
        Palette.generateAsync(bitmap,
                new Palette.PaletteAsyncListener() {
                    @Override
                    public void onGenerated(Palette palette) {
                        Palette.Swatch vibrant = palette.getVibrantSwatch();
                        if (vibrant != null && bg.getTag() == bitmap) {
                            // Set the background color of a layout based on the vibrant color
                            bg.setBackgroundColor(vibrant.getRgb());
                            bg.getBackground().setAlpha(190);
                        }
                    }
                });
    }

    public interface onDeleListener {
        void onDeleIem(int index);
    }
}
