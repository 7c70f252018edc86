package com.solmevex.election2073.objects;

/**
 * A grid tile: its caption and the resource id of its image.
 */
public class GridItemObject {

    private String name;
    private int photo;

    public GridItemObject(String name, int photo) {
        this.name = name;
        this.photo = photo;
    }

    public String getName() {
        return name;
    }

    public int getPhoto() {
        return photo;
    }
}
