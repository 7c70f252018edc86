package com.solmevex.election2073.objects;

/**
 * A home menu row: its title, the line under it and the resource id of its icon.
 */
public class MainItemObject {

    private String name;
    private String subtitle;
    private int photo;

    public MainItemObject(String name, String subtitle, int photo) {
        this.name = name;
        this.subtitle = subtitle;
        this.photo = photo;
    }

    public String getName() {
        return name;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getPhoto() {
        return photo;
    }
}
