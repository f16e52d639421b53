package com.blogspot.lantetor.volumechopcut.Classes;

// One entry of the floating widget's icon list: its name and its drawable.
public class Item {

    private String title;
    private int icon;

    public Item(String title, int icon) {
        this.title = title;
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }
}
