/*
 * Lists news items and picks one of two layouts per row from the size of the item's image list.
 * More than one image gives a grid of thumbnails backed by its own NewsImageAdapter. Otherwise the
 * row shows a single image, or none. Both layouts set the title and number. A tap on the grid
 * opens NewsDetail with the row's news id, and onDataChange replaces the whole list.
 */
package com.my.remote.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.my.remote.R;
import com.my.remote.activity.NewsDetail;
import com.my.remote.bean.NewsBean;

import java.util.ArrayList;

public class NewsAdapter extends BaseAdapter{
    private ArrayList<NewsBean> arrayList;
    private Context context;
    public NewsAdapter(ArrayList<NewsBean> arrayList, Context context) {
        this.arrayList = arrayList;
        this.context = context;
    }

    public void onDataChange(ArrayList<NewsBean> arrayList){
        this.arrayList=arrayList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return arrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        // a fresh item view is inflated each time, since the two layouts differ
        if(arrayList.get(position).getImglist().size()>1){
            view=LayoutInflater.from(context).inflate(R.layout.news_item_two,null);
            GridView grids=(GridView)view.findViewById(R.id.grids);
            TextView text=(TextView)view.findViewById(R.id.text);
            TextView number=(TextView)view.findViewById(R.id.number);
            text.setText(arrayList.get(position).getTitle());
            number.setText(arrayList.get(position).getNumber());
            NewsImageAdapter newsImageAdapter=new NewsImageAdapter(context,arrayList.get(position).getImglist());
            grids.setAdapter(newsImageAdapter);
            // The grid is made non-focusable so it does not take focus away from the enclosing
            // list row.
            grids.setFocusable(false);
            // Every cell opens the same detail. The cell index p is ignored and the row's captured
            // position picks the news id.
            grids.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int p, long id) {
                    Intent intent = new Intent(context,NewsDetail.class);
                    intent.putExtra("newid", arrayList.get(position).getId());
                    context.startActivity(intent);
                }
            });
        }else{
            view=LayoutInflater.from(context).inflate(R.layout.news_item_one,null);
            ImageView img=(ImageView)view.findViewById(R.id.img);
            TextView text=(TextView)view.findViewById(R.id.text);
            TextView number=(TextView)view.findViewById(R.id.number);
            text.setText(arrayList.get(position).getTitle());
            number.setText(arrayList.get(position).getNumber());
            // One image is displayed from its URL, and zero images hide the ImageView. Example: a
            // list of size 0 sets the view to GONE, and a list of size 1 loads the first URL.
            if(arrayList.get(position).getImglist().size()>0){
                String url=arrayList.get(position).getImglist().get(0).getImgurl();
                // A new BitmapUtils is created on every bind of a single-image row.
                BitmapUtils bitmapUtils=new BitmapUtils(context);
                bitmapUtils.display(img,url);
            }else {
                img.setVisibility(View.GONE);
            }
        }
        return view;
    }
}
