/*
 * Realm-stored icon settings of a Style, each a field with a getter and setter.
 */
package com.syrano.ws.models;

import io.realm.RealmObject;

/**
 * Icon part of a Style
 */
public class Icon extends RealmObject {

    private boolean display;
    private int size;
    /**
     * middle in the built-in default style. A custom style that gives no value gets center, per
     * ONprintEnrichedImageTest.
     */
    private String vPosition;
    /**
     * Read from the JSON key hposition, e.g. right.
     */
    private String hPosition;

    public boolean isDisplay() {
        return display;
    }

    public void setDisplay(boolean display) {
        this.display = display;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public String getvPosition() {
        return vPosition;
    }

    public void setvPosition(String vPosition) {
        this.vPosition = vPosition;
    }

    public String gethPosition() {
        return hPosition;
    }

    public void sethPosition(String hPosition) {
        this.hPosition = hPosition;
    }
}
