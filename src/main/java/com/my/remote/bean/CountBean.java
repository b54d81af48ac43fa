/*
 * Holds thirty int counters arranged under six prefixes (yy, yq, gy, khyy, khyq, khgy), each
 * prefix with slots numbered 1 to 5, and exposes a getter and setter for every one. No method
 * combines them, so totals or comparisons between groups are left to the caller.
 */
package com.my.remote.bean;

/**
 * 类名：统计<br>
 * 功能：统计<br>
 */
public class CountBean {
    /**
     * Each int field starts at 0, so a counter that was never set reads as 0 and cannot be told
     * apart from an explicit zero.
     */
    private int yy1,yy2,yy3,yy4,yy5;
    private int yq1,yq2,yq3,yq4,yq5;
    private int gy1,gy2,gy3,gy4,gy5;
    /**
     * The three kh-prefixed rows repeat the yy, yq and gy names with the same 1 to 5 numbering.
     * The class treats all thirty slots the same way.
     */
    private int khyy1,khyy2,khyy3,khyy4,khyy5;
    private int khyq1,khyq2,khyq3,khyq4,khyq5;
    private int khgy1,khgy2,khgy3,khgy4,khgy5;

    /**
     * Getters return the stored value directly; nothing here computes or caches a value.
     */
    public int getYy1() {
        return yy1;
    }

    /**
     * Setters accept any int, negative values included, and overwrite the previous count rather
     * than adding to it. To increment a counter, read it with the getter, add to it, and set the
     * result back.
     */
    public void setYy1(int yy1) {
        this.yy1 = yy1;
    }

    public int getYy2() {
        return yy2;
    }

    public void setYy2(int yy2) {
        this.yy2 = yy2;
    }

    public int getYy3() {
        return yy3;
    }

    public void setYy3(int yy3) {
        this.yy3 = yy3;
    }

    public int getYy4() {
        return yy4;
    }

    public void setYy4(int yy4) {
        this.yy4 = yy4;
    }

    public int getYy5() {
        return yy5;
    }

    public void setYy5(int yy5) {
        this.yy5 = yy5;
    }

    public int getYq1() {
        return yq1;
    }

    public void setYq1(int yq1) {
        this.yq1 = yq1;
    }

    public int getYq2() {
        return yq2;
    }

    public void setYq2(int yq2) {
        this.yq2 = yq2;
    }

    public int getYq3() {
        return yq3;
    }

    public void setYq3(int yq3) {
        this.yq3 = yq3;
    }

    public int getYq4() {
        return yq4;
    }

    public void setYq4(int yq4) {
        this.yq4 = yq4;
    }

    public int getYq5() {
        return yq5;
    }

    public void setYq5(int yq5) {
        this.yq5 = yq5;
    }

    public int getGy1() {
        return gy1;
    }

    public void setGy1(int gy1) {
        this.gy1 = gy1;
    }

    public int getGy2() {
        return gy2;
    }

    public void setGy2(int gy2) {
        this.gy2 = gy2;
    }

    public int getGy3() {
        return gy3;
    }

    public void setGy3(int gy3) {
        this.gy3 = gy3;
    }

    public int getGy4() {
        return gy4;
    }

    public void setGy4(int gy4) {
        this.gy4 = gy4;
    }

    public int getGy5() {
        return gy5;
    }

    public void setGy5(int gy5) {
        this.gy5 = gy5;
    }

    /**
     * The khyy accessors follow the same pattern as the yy ones, with no shared state between the
     * two groups, so setting yy1 leaves khyy1 unchanged.
     */
    public int getKhyy1() {
        return khyy1;
    }

    public void setKhyy1(int khyy1) {
        this.khyy1 = khyy1;
    }

    public int getKhyy2() {
        return khyy2;
    }

    public void setKhyy2(int khyy2) {
        this.khyy2 = khyy2;
    }

    public int getKhyy3() {
        return khyy3;
    }

    public void setKhyy3(int khyy3) {
        this.khyy3 = khyy3;
    }

    public int getKhyy4() {
        return khyy4;
    }

    public void setKhyy4(int khyy4) {
        this.khyy4 = khyy4;
    }

    public int getKhyy5() {
        return khyy5;
    }

    public void setKhyy5(int khyy5) {
        this.khyy5 = khyy5;
    }

    public int getKhyq1() {
        return khyq1;
    }

    public void setKhyq1(int khyq1) {
        this.khyq1 = khyq1;
    }

    public int getKhyq2() {
        return khyq2;
    }

    public void setKhyq2(int khyq2) {
        this.khyq2 = khyq2;
    }

    public int getKhyq3() {
        return khyq3;
    }

    public void setKhyq3(int khyq3) {
        this.khyq3 = khyq3;
    }

    public int getKhyq4() {
        return khyq4;
    }

    public void setKhyq4(int khyq4) {
        this.khyq4 = khyq4;
    }

    public int getKhyq5() {
        return khyq5;
    }

    public void setKhyq5(int khyq5) {
        this.khyq5 = khyq5;
    }

    public int getKhgy1() {
        return khgy1;
    }

    public void setKhgy1(int khgy1) {
        this.khgy1 = khgy1;
    }

    public int getKhgy2() {
        return khgy2;
    }

    public void setKhgy2(int khgy2) {
        this.khgy2 = khgy2;
    }

    public int getKhgy3() {
        return khgy3;
    }

    public void setKhgy3(int khgy3) {
        this.khgy3 = khgy3;
    }

    public int getKhgy4() {
        return khgy4;
    }

    public void setKhgy4(int khgy4) {
        this.khgy4 = khgy4;
    }

    public int getKhgy5() {
        return khgy5;
    }

    public void setKhgy5(int khgy5) {
        this.khgy5 = khgy5;
    }
}
