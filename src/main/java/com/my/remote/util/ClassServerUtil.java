/*
 * Builds the lists behind the category screens, from values fixed in code and from string, icon
 * and int arrays in the app resources. The grid builders pack parallel name, icon and flag arrays
 * into ClassServerBean rows of three cells. The flat builders turn one string array into a list of
 * Item, sometimes with position-based ids. Every method is static and returns a newly built list,
 * and the class keeps no fields, so calls need no particular order.
 */
package com.my.remote.util;

import android.content.Context;
import android.content.res.TypedArray;

import com.my.remote.R;
import com.my.remote.bean.ClassServerBean;
import com.my.remote.bean.Item;
import com.my.remote.bean.MoreBean;

import java.util.ArrayList;

/**
 * 获取分类更多
 */

public class ClassServerUtil {
    /**
     * 获取分类更多
     * @return
     */
    public static ArrayList<MoreBean> getClasses(Context context) {
        // Five top-level categories fixed in code. Their ids are strings and are not consecutive;
        // the last one is "58".
        ArrayList<MoreBean> classes = new ArrayList<>();
        MoreBean moreBean = new MoreBean();
        moreBean.setId("1");
        moreBean.setImg(R.drawable.icon_sh);
        moreBean.setName("生活服务");
        classes.add(moreBean);
        // A new MoreBean is created before each group of setters; reusing the old instance would
        // put the same object in the list repeatedly, all showing the last values set.
        moreBean = new MoreBean();
        moreBean.setId("2");
        moreBean.setImg(R.drawable.icon_sw);
        moreBean.setName("商务服务");
        classes.add(moreBean);
        moreBean = new MoreBean();
        moreBean.setId("3");
        moreBean.setImg(R.drawable.icon_qc);
        moreBean.setName("车辆服务");
        classes.add(moreBean);
        moreBean = new MoreBean();
        moreBean.setId("4");
        moreBean.setImg(R.drawable.icon_cl);
        moreBean.setName("休闲服务");
        classes.add(moreBean);
        moreBean = new MoreBean();
        moreBean.setId("58");
        moreBean.setImg(R.drawable.icon_xx);
        moreBean.setName("其他服务");
        classes.add(moreBean);
        return classes;
    }

    /**
     *获取热门服务分类
     * @param context
     */
    public static ArrayList<ClassServerBean> reMenList(Context context) {
        ArrayList<ClassServerBean> res = new ArrayList<>();
        // The three arrays are read in parallel by position, so remen_have must be at least as
        // long as remen_name, or indexing arrHave throws.
        String[] arrName = context.getResources().getStringArray(R.array.remen_name);
        TypedArray arrIcon = context.getResources().obtainTypedArray(R.array.remen_icon);
        int[]arrHave=context.getResources().getIntArray(R.array.remen_have);
        int size = arrName.length;
        // Packs names into rows of three. With size 7, i takes 0, 3 and 6, giving three rows; the
        // last row only fills slot 1, and slots 2 and 3 keep the bean's defaults. With size 0 the
        // result is empty.
        for (int i=0;i<size;i+=3){
            ClassServerBean rowBean = new ClassServerBean();
            if(i<size){
                rowBean.setText1(arrName[i]);
                // getResourceId returns the fallback -1 when the entry at that position is not a
                // resource reference.
                rowBean.setImg1(arrIcon.getResourceId(i,-1));
                // Any positive flag value sets the have flag; zero or negative clears it.
                if(arrHave[i]>0){
                    rowBean.setHave1(true);
                }else {
                    rowBean.setHave1(false);
                }
            }
            if(i+1<size){
                rowBean.setText2(arrName[i+1]);
                rowBean.setImg2(arrIcon.getResourceId(i+1,-1));
                if(arrHave[i+1]>0){
                    rowBean.setHave2(true);
                }else {
                    rowBean.setHave2(false);
                }
            }
            if(i+2<size){
                rowBean.setText3(arrName[i+2]);
                rowBean.setImg3(arrIcon.getResourceId(i+2,-1));
                if(arrHave[i+2]>0){
                    rowBean.setHave3(true);
                }else {
                    rowBean.setHave3(false);
                }
            }
            // Each pass adds exactly one row, so the list holds size/3 rows rounded up.
            res.add(rowBean);
        }
        // The TypedArray from obtainTypedArray has to be recycled after use. This happens only
        // after the loop, because every getResourceId call needs it and it cannot be read once
        // recycled.
        arrIcon.recycle();
        return res;
    }

    /**
     *获取生活服务分类
     * @param context
     */
    public static ArrayList<ClassServerBean> shengHuoList(Context context) {
        ArrayList<ClassServerBean> res = new ArrayList<>();
        // Uses the same row-of-three packing over the shenghuo arrays. Flat position p lands in
        // row p/3, slot p%3+1; for example, p=4 goes to row 1, slot 2.
        String[] arrName = context.getResources().getStringArray(R.array.shenghuo_name);
        TypedArray arrIcon = context.getResources().obtainTypedArray(R.array.shenghuo_icon);
        int[]arrHave=context.getResources().getIntArray(R.array.shenghuo_have);
        int size = arrName.length;
        for (int i=0;i<size;i+=3){
            ClassServerBean rowBean = new ClassServerBean();
            if(i<size){
                rowBean.setText1(arrName[i]);
                rowBean.setImg1(arrIcon.getResourceId(i,-1));
                if(arrHave[i]>0){
                    rowBean.setHave1(true);
                }else {
                    rowBean.setHave1(false);
                }
            }
            if(i+1<size){
                rowBean.setText2(arrName[i+1]);
                rowBean.setImg2(arrIcon.getResourceId(i+1,-1));
                if(arrHave[i+1]>0){
                    rowBean.setHave2(true);
                }else {
                    rowBean.setHave2(false);
                }
            }
            if(i+2<size){
                rowBean.setText3(arrName[i+2]);
                rowBean.setImg3(arrIcon.getResourceId(i+2,-1));
                if(arrHave[i+2]>0){
                    rowBean.setHave3(true);
                }else {
                    rowBean.setHave3(false);
                }
            }
            res.add(rowBean);
        }
        arrIcon.recycle();
        return res;
    }
    /**
     *获取商务服务分类
     * @param context
     */
    public static ArrayList<ClassServerBean> shangWuList(Context context) {
        ArrayList<ClassServerBean> res = new ArrayList<>();
        // Same packing over the shangwu arrays. shangwu_have must be at least as long as
        // shangwu_name.
        String[] arrName = context.getResources().getStringArray(R.array.shangwu_name);
        TypedArray arrIcon = context.getResources().obtainTypedArray(R.array.shangwu_icon);
        int[]arrHave=context.getResources().getIntArray(R.array.shangwu_have);
        int size = arrName.length;
        for (int i=0;i<size;i+=3){
            ClassServerBean rowBean = new ClassServerBean();
            if(i<size){
                rowBean.setText1(arrName[i]);
                rowBean.setImg1(arrIcon.getResourceId(i,-1));
                if(arrHave[i]>0){
                    rowBean.setHave1(true);
                }else {
                    rowBean.setHave1(false);
                }
            }
            if(i+1<size){
                rowBean.setText2(arrName[i+1]);
                rowBean.setImg2(arrIcon.getResourceId(i+1,-1));
                if(arrHave[i+1]>0){
                    rowBean.setHave2(true);
                }else {
                    rowBean.setHave2(false);
                }
            }
            if(i+2<size){
                rowBean.setText3(arrName[i+2]);
                rowBean.setImg3(arrIcon.getResourceId(i+2,-1));
                if(arrHave[i+2]>0){
                    rowBean.setHave3(true);
                }else {
                    rowBean.setHave3(false);
                }
            }
            res.add(rowBean);
        }
        // Recycled only after all icon ids are read, as in reMenList.
        arrIcon.recycle();
        return res;
    }
    /**
     * 车辆服务
     */
    public static ArrayList<ClassServerBean> cheLiangList(Context context) {
        ArrayList<ClassServerBean> res = new ArrayList<>();
        // Same packing over the cheliang arrays, with the same length requirement on
        // cheliang_have.
        String[] arrName = context.getResources().getStringArray(R.array.cheliang_name);
        TypedArray arrIcon = context.getResources().obtainTypedArray(R.array.cheliang_icon);
        int[]arrHave=context.getResources().getIntArray(R.array.cheliang_have);
        int size = arrName.length;
        for (int i=0;i<size;i+=3){
            ClassServerBean rowBean = new ClassServerBean();
            if(i<size){
                rowBean.setText1(arrName[i]);
                rowBean.setImg1(arrIcon.getResourceId(i,-1));
                if(arrHave[i]>0){
                    rowBean.setHave1(true);
                }else {
                    rowBean.setHave1(false);
                }
            }
            if(i+1<size){
                rowBean.setText2(arrName[i+1]);
                rowBean.setImg2(arrIcon.getResourceId(i+1,-1));
                if(arrHave[i+1]>0){
                    rowBean.setHave2(true);
                }else {
                    rowBean.setHave2(false);
                }
            }
            if(i+2<size){
                rowBean.setText3(arrName[i+2]);
                rowBean.setImg3(arrIcon.getResourceId(i+2,-1));
                if(arrHave[i+2]>0){
                    rowBean.setHave3(true);
                }else {
                    rowBean.setHave3(false);
                }
            }
            res.add(rowBean);
        }
        arrIcon.recycle();
        return res;
    }
    /**
     *休闲服务
     * @param context
     */
    public static ArrayList<ClassServerBean> chaiLvList(Context context) {
        ArrayList<ClassServerBean> res = new ArrayList<>();
        // Same packing over the chailv arrays. A short chailv_have array makes the loop throw
        // before any list is returned.
        String[] arrName = context.getResources().getStringArray(R.array.chailv_name);
        TypedArray arrIcon = context.getResources().obtainTypedArray(R.array.chailv_icon);
        int[]arrHave=context.getResources().getIntArray(R.array.chailv_have);
        int size = arrName.length;
        for (int i=0;i<size;i+=3){
            ClassServerBean rowBean = new ClassServerBean();
            if(i<size){
                rowBean.setText1(arrName[i]);
                rowBean.setImg1(arrIcon.getResourceId(i,-1));
                if(arrHave[i]>0){
                    rowBean.setHave1(true);
                }else {
                    rowBean.setHave1(false);
                }
            }
            if(i+1<size){
                rowBean.setText2(arrName[i+1]);
                rowBean.setImg2(arrIcon.getResourceId(i+1,-1));
                if(arrHave[i+1]>0){
                    rowBean.setHave2(true);
                }else {
                    rowBean.setHave2(false);
                }
            }
            if(i+2<size){
                rowBean.setText3(arrName[i+2]);
                rowBean.setImg3(arrIcon.getResourceId(i+2,-1));
                if(arrHave[i+2]>0){
                    rowBean.setHave3(true);
                }else {
                    rowBean.setHave3(false);
                }
            }
            res.add(rowBean);
        }
        arrIcon.recycle();
        return res;
    }

    /**
     * 一级分类
     */
    public static ArrayList<Item> getFrist(Context context) {
        ArrayList<Item> classes = new ArrayList<>();
        // One Item per classes_name2 string. Ids are left unset, so the position in the list is
        // the only key.
        String strings[] = context.getResources().getStringArray(R.array.classes_name2);
        for (int i=0;i<strings.length;i++) {
            Item classBean = new Item();
            classBean.setName(strings[i]);
            classes.add(classBean);
        }
        return classes;
    }

    /**
     * 生活服务二级分类
     * @param context
     * @return
     */
    public static ArrayList<Item> shengHuoClass(Context context) {
        ArrayList<Item> classes = new ArrayList<>();
        // Reads the same shenghuo_name array as shengHuoList, so position i here matches row i/3,
        // slot i%3+1 of that grid.
        String[] arrName = context.getResources().getStringArray(R.array.shenghuo_name);
        int size=arrName.length;
        for (int i=0;i<size;i++) {
            Item classBean = new Item();
            classBean.setName(arrName[i]);
            classes.add(classBean);
        }
        return classes;
    }
    /**
     * 商务服务二级分类
     * @param context
     * @return
     */
    public static ArrayList<Item> shangWuClass(Context context) {
        ArrayList<Item> classes = new ArrayList<>();
        // Flat form of the shangwu_name array used by shangWuList, in the same order.
        String[] arrName = context.getResources().getStringArray(R.array.shangwu_name);
        int size=arrName.length;
        for (int i=0;i<size;i++) {
            Item classBean = new Item();
            classBean.setName(arrName[i]);
            classes.add(classBean);
        }
        return classes;
    }

    /**
     * 车辆服务二级分类
     * @param context
     * @return
     */
    public static ArrayList<Item> cheLiangClass(Context context) {
        ArrayList<Item> classes = new ArrayList<>();
        // Flat form of the cheliang_name array used by cheLiangList, one Item per name.
        String[] arrName = context.getResources().getStringArray(R.array.cheliang_name);
        int size=arrName.length;
        for (int i=0;i<size;i++) {
            Item classBean = new Item();
            classBean.setName(arrName[i]);
            classes.add(classBean);
        }
        return classes;
    }
    /**
     * 休闲服务二级分类
     * @param context
     * @return
     */
    public static ArrayList<Item> chaiLvClass(Context context) {
        ArrayList<Item> classes = new ArrayList<>();
        // Flat form of the chailv_name array used by chaiLvList, ids left unset.
        String[] arrName = context.getResources().getStringArray(R.array.chailv_name);
        int size=arrName.length;
        for (int i=0;i<size;i++) {
            Item classBean = new Item();
            classBean.setName(arrName[i]);
            classes.add(classBean);
        }
        return classes;
    }
    /**
     * 筛选类型，id为下标
     */
    public static ArrayList<Item> typeServer(Context context) {
        ArrayList<Item> classes = new ArrayList<>();
        // Reads shaixuan_server. Each id is the item's position as a decimal string, so reordering
        // the array changes the ids.
        String[] arrName = context.getResources().getStringArray(R.array.shaixuan_server);
        int size=arrName.length;
        for (int i=0;i<size;i++) {
            Item classBean = new Item();
            classBean.setName(arrName[i]);
            // For example, the third name gets id "2".
            classBean.setId(""+i);
            classes.add(classBean);
        }
        return classes;
    }
    /**
     * 进度状态
     * @param context
     * @return
     */
    public static ArrayList<Item> jinduType(Context context) {
        ArrayList<Item> jdType = new ArrayList<>();
        // Four fixed progress states. The first is given an empty id instead of a number, and the
        // three after it use "0", "1" and "2" in order.
        Item item=new Item();
        item.setId("");
        item.setName("全部");
        jdType.add(item);

         item=new Item();
        item.setId("0");
        item.setName("等待办理");
        jdType.add(item);

         item=new Item();
        item.setId("1");
        item.setName("正在办理");
        jdType.add(item);

         item=new Item();
        item.setId("2");
        item.setName("办理完成");
        jdType.add(item);

        return jdType;
    }

    /**
     * 筛选服务
     * @param context
     * @return
     */
    public static ArrayList<Item> shaiXuanServer(Context context) {
        ArrayList<Item> classes = new ArrayList<>();
        // Reads type_server, while typeServer reads shaixuan_server. Ids follow position in the
        // same way.
        String[] arrName = context.getResources().getStringArray(R.array.type_server);
        int size=arrName.length;
        for (int i=0;i<size;i++) {
            Item classBean = new Item();
            classBean.setName(arrName[i]);
            classBean.setId(""+i);
            classes.add(classBean);
        }
        return classes;
    }
    /**
     * 个人或企业类型
     * @param context
     * @return
     */
    public static ArrayList<Item> personOrCompany(Context context) {
        ArrayList<Item> classes = new ArrayList<>();
        // Reads type_server1, and ids are again the position as a string.
        String[] arrName = context.getResources().getStringArray(R.array.type_server1);
        int size=arrName.length;
        for (int i=0;i<size;i++) {
            Item classBean = new Item();
            classBean.setName(arrName[i]);
            classBean.setId(""+i);
            classes.add(classBean);
        }
        return classes;
    }
}
