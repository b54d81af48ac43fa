/*
 * Drives a drop-down picker: a ListView slides in from the top over a background layer that fades
 * to 40% opacity, and a listener gets the id and name of the tapped row. The show(View, ListView,
 * int) entry point treats its trigger buttons as a toggle group through the tag field and picks
 * the data set by type. Type 2 is a two-level pick: tapping a first-level row slides the list out,
 * and only when that animation ends is the list refilled with that row's second-level entries. The
 * list view, the background and the data set for the chosen mode must be set through their setters
 * before any show call, since every show and hide path dereferences them.
 */
package com.my.remote.impl;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.Province;
import com.my.remote.R;
import com.my.remote.adapter.ClassesAdapter;
import com.my.remote.adapter.ClassesSecondAdapter;
import com.my.remote.adapter.ProvinceAdapter;
import com.my.remote.adapter.SelectClassesAdapter;
import com.my.remote.bean.FirstServerBean;
import com.my.remote.bean.Item;
import com.my.remote.bean.SecondServerBean;

import java.util.ArrayList;
import java.util.List;

public class SelectClasses {

    /**
     * Stored by setButton and returned by getButton; no other method here reads it.
     */
    private View button;
    private ListView listView;
    /**
     * Dimming layer behind the list. Every show fades its alpha from 0 to 0.4 and every hide fades
     * it from 0.4 to 0, each over 500 ms.
     */
    private LinearLayout background;
    private Context context;
    /**
     * May be null; each row-click handler checks it before reporting, so a selection with no
     * listener only closes the panel.
     */
    private SelectListener listener;

    /**
     * Rows for the default mode opened by show().
     */
    private ArrayList<Item> items;

    /**
     * First level of the type-2 pick; each entry's getList() supplies the rows shown at the second
     * level.
     */
    private ArrayList<FirstServerBean> firstList;

    /**
     * Rows for the type-1 mode opened by showQu.
     */
    private List<Province> quList;

    /**
     * The trigger view whose panel is open, or null when nothing is open; show(View, ListView,
     * int) compares the tapped button with it to decide whether to open, close or switch.
     */
    private View tag;

    /**
     * Opens the first level: binds firstList, slides the list in, and makes a tap on row N pass
     * firstList.get(N).getList() to hideFirst, which closes this level before the second opens.
     */
    public void showFirst(){
        ObjectAnimator.ofFloat(background,"alpha",0f,0.4f).setDuration(500).start();
        background.setVisibility(View.VISIBLE);
        ClassesAdapter adapter = new ClassesAdapter(firstList,context);
        listView.setAdapter(adapter);
        Animation animation = AnimationUtils.loadAnimation(context,R.anim.in_translate_top);
        listView.startAnimation(animation);
        animation.start();
        listView.setVisibility(View.VISIBLE);
        // Each show method installs its own click handler, replacing the previous one, so only the
        // handler of the latest mode is active.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                hideFirst(firstList.get(position).getList());
            }
        });
    }

    /**
     * Second level of the type-2 pick. The list is final because the click handler captures it; a
     * tap closes the panel and reports that entry's id and name.
     */
    public void showSecond(final ArrayList<SecondServerBean> arrayList){
        ObjectAnimator.ofFloat(background,"alpha",0f,0.4f).setDuration(500).start();
        background.setVisibility(View.VISIBLE);
        ClassesSecondAdapter adapter = new ClassesSecondAdapter(arrayList,context);
        listView.setAdapter(adapter);
        Animation animation = AnimationUtils.loadAnimation(context,R.anim.in_translate_top);
        listView.startAnimation(animation);
        animation.start();
        listView.setVisibility(View.VISIBLE);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // hide only starts the slide-out, so the listener below runs at once, before the
                // panel has finished closing.
                hide();
                if(listener!=null){
                    listener.onSelect(arrayList.get(position).getId(),arrayList.get(position).getName());
                }
            }
        });
    }

    /**
     * Default mode: binds items, and a tap closes the panel and reports the item's id and name.
     */
    public  void show(){
        ObjectAnimator.ofFloat(background,"alpha",0f,0.4f).setDuration(500).start();
        background.setVisibility(View.VISIBLE);
        SelectClassesAdapter adapter = new SelectClassesAdapter(context,items);
        listView.setAdapter(adapter);
        Animation animation = AnimationUtils.loadAnimation(context,R.anim.in_translate_top);
        listView.startAnimation(animation);
        animation.start();
        listView.setVisibility(View.VISIBLE);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                hide();
                if(listener!=null) {
                    listener.onSelect(items.get(position).getId(),items.get(position).getName());
                }
            }
        });
    }

    /**
     * Type-1 mode: binds quList with the classes_item row layout.
     */
    public void showQu(){
        ObjectAnimator.ofFloat(background,"alpha",0f,0.4f).setDuration(500).start();
        background.setVisibility(View.VISIBLE);
        ProvinceAdapter adapter = new ProvinceAdapter(context,quList,R.layout.classes_item);
        listView.setAdapter(adapter);
        Animation animation = AnimationUtils.loadAnimation(context,R.anim.in_translate_top);
        listView.startAnimation(animation);
        animation.start();
        listView.setVisibility(View.VISIBLE);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                hide();
                if(listener!=null) {
                    // Appending "" turns the numeric catid into the String the listener takes; for
                    // example, catid 12 is reported as "12".
                    listener.onSelect(quList.get(position).getCatid()+"", quList.get(position).getName());
                }
            }
        });
    }

    /**
     * Slides the first level out while the background fades from 0.4 to 0. The list and background
     * stay disabled during the slide so repeated taps are ignored. When the slide ends, both views
     * are hidden and showSecond reopens the panel, fading the background back in from 0.
     */
    public void hideFirst(final ArrayList<SecondServerBean> arrayList){
        Animation animation = AnimationUtils.loadAnimation(context,R.anim.out_translate_top);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                listView.setEnabled(false);
                background.setEnabled(false);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Views are re-enabled before being hidden so the next show finds them usable.
                listView.setEnabled(true);
                background.setEnabled(true);
                listView.setVisibility(View.GONE);
                background.setVisibility(View.GONE);
                showSecond(arrayList);
            }
        });
        listView.startAnimation(animation);
        animation.start();
        ObjectAnimator.ofFloat(background,"alpha",0.4f,0f).setDuration(500).start();
    }

    /**
     * Closes the panel with the same slide-out and fade, leaving both views GONE; it does not
     * change tag or notify the listener.
     */
    public void hide(){
        Animation animation = AnimationUtils.loadAnimation(context,R.anim.out_translate_top);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                listView.setEnabled(false);
                background.setEnabled(false);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                listView.setEnabled(true);
                background.setEnabled(true);
                listView.setVisibility(View.GONE);
                background.setVisibility(View.GONE);
            }
        });
        listView.startAnimation(animation);
        animation.start();
        ObjectAnimator.ofFloat(background,"alpha",0.4f,0f).setDuration(500).start();
    }

    /**
     * Used when switching between trigger buttons: it slides the open list out, then reopens it in
     * the default mode. Unlike hide, it leaves the list and background enabled during the slide.
     */
    public void hideToShow(){
        Animation animation = AnimationUtils.loadAnimation(context,R.anim.out_translate_top);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                listView.setVisibility(View.GONE);
                background.setVisibility(View.GONE);
                show();
            }
        });
        listView.startAnimation(animation);
        animation.start();
        ObjectAnimator.ofFloat(background,"alpha",0.4f,0f).setDuration(500).start();
    }

    /**
     * Same switch sequence, ending in showQu for the type-1 mode.
     */
    public void hideToShowQu(){
        Animation animation = AnimationUtils.loadAnimation(context,R.anim.out_translate_top);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                listView.setVisibility(View.GONE);
                background.setVisibility(View.GONE);
                showQu();
            }
        });
        listView.startAnimation(animation);
        animation.start();
        ObjectAnimator.ofFloat(background,"alpha",0.4f,0f).setDuration(500).start();
    }

    /**
     * Same switch sequence, ending in showFirst for the type-2 mode.
     */
    public void hideToShowFirst(){
        Animation animation = AnimationUtils.loadAnimation(context,R.anim.out_translate_top);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                listView.setVisibility(View.GONE);
                background.setVisibility(View.GONE);
                showFirst();
            }
        });
        listView.startAnimation(animation);
        animation.start();
        ObjectAnimator.ofFloat(background,"alpha",0.4f,0f).setDuration(500).start();
    }

    /**
     * Toggle entry point. With nothing open, tapping button A with type 2 disables data_list,
     * stores A in tag, marks it selected and calls showFirst. Tapping A again re-enables
     * data_list, unselects A, hides the panel and clears tag. Tapping B while A is open unselects
     * A, slides the panel out, reopens it in B's mode and marks B selected.
     */
    public void show(View button, ListView data_list, int type){
        if(tag == null){
            // The underlying list stays disabled while the panel is open, so it cannot be tapped
            // through the overlay.
            data_list.setEnabled(false);
            tag = button;
            tag.setSelected(true);
            switch (type){
                case 1:
                    showQu();
                    break;
                case 2:
                    showFirst();
                    break;
                default:
                    show();
                    break;
            }
        }else{
            // View does not override equals, so this compares the tapped button with the open one
            // by identity.
            if(tag.equals(button)){
                data_list.setEnabled(true);
                tag.setSelected(false);
                hide();
                tag  = null;
            }else{
                data_list.setEnabled(false);
                tag.setSelected(false);
                switch (type){
                    case 1:
                        hideToShowQu();
                        break;
                    case 2:
                        hideToShowFirst();
                        break;
                    default:
                        hideToShow();
                        break;
                }
                // tag moves to the new button at once, even though the reopening waits for the
                // slide-out to end.
                tag = button;
                tag.setSelected(true);
            }
        }
    }

    public View getTag() {
        return tag;
    }

    /**
     * Lets a caller preset or clear the open button; passing null makes the next show call open
     * the panel rather than close it.
     */
    public void setTag(LinearLayout tag) {
        this.tag = tag;
    }

    public LinearLayout getBackground() {
        return background;
    }

    public void setBackground(LinearLayout background) {
        this.background = background;
    }

    public ArrayList<FirstServerBean> getFirstList() {
        return firstList;
    }

    public void setFirstList(ArrayList<FirstServerBean> firstList) {
        this.firstList = firstList;
    }

    public ListView getListView() {
        return listView;
    }

    public void setListView(ListView listView) {
        this.listView = listView;
    }

    public View getButton() {
        return button;
    }

    public void setButton(LinearLayout button) {
        this.button = button;
    }

    public SelectListener getListener() {
        return listener;
    }

    public void setListener(SelectListener listener) {
        this.listener = listener;
    }

    public ArrayList<Item> getItems() {
        return items;
    }

    public void setItems(ArrayList<Item> items) {
        this.items = items;
    }

    public List<Province> getQuList() {
        return quList;
    }

    public void setQuList(List<Province> quList) {
        this.quList = quList;
    }

    /**
     * Only the context is set here; the views, data sets and listener must all come through
     * setters.
     */
    public SelectClasses(Context context){
        this.context = context;
    }

    /**
     * Receives the picked row's id and name as strings; in the type-1 mode the id is the numeric
     * catid as text.
     */
    public interface SelectListener{
        void onSelect(String id,String name);
    }

}
