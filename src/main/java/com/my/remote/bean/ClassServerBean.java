/*
 * Holds one grid row as three parallel column slots; column n is described by textN, imgN and
 * haveN together. The img fields are int drawable resource ids, not urls. An unset column keeps
 * text null, img 0 and have false.
 */
package com.my.remote.bean;

/**
 * One row of three service categories for a grid (ClassServerUtil): each column's name, icon\nresource and whether it has sub-categories (have).
 */
public class ClassServerBean {
    /**
     * Column 1 of 3; these getters and setters only read and write the fields, with no checks.
     */
    private String text1;
    private int img1;
    private boolean have1;
    private String text2;
    private int img2;
    private boolean have2;
    private String text3;
    private int img3;
    private boolean have3;

    public String getText1() {
        return text1;
    }

    public void setText1(String text1) {
        this.text1 = text1;
    }

    public int getImg1() {
        return img1;
    }

    public void setImg1(int img1) {
        this.img1 = img1;
    }

    public boolean isHave1() {
        return have1;
    }

    public void setHave1(boolean have1) {
        this.have1 = have1;
    }

    public String getText2() {
        return text2;
    }

    public void setText2(String text2) {
        this.text2 = text2;
    }

    public int getImg2() {
        return img2;
    }

    public void setImg2(int img2) {
        this.img2 = img2;
    }

    public boolean isHave2() {
        return have2;
    }

    public void setHave2(boolean have2) {
        this.have2 = have2;
    }

    public String getText3() {
        return text3;
    }

    public void setText3(String text3) {
        this.text3 = text3;
    }

    public int getImg3() {
        return img3;
    }

    public void setImg3(int img3) {
        this.img3 = img3;
    }

    public boolean isHave3() {
        return have3;
    }

    public void setHave3(boolean have3) {
        this.have3 = have3;
    }
}
