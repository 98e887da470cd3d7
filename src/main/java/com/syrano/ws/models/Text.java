/*
 * Realm-stored text settings of a Style, each a field with a getter and setter.
 */
package com.syrano.ws.models;

import io.realm.RealmObject;

/**
 * Text part of a Style
 */
public class Text extends RealmObject {

    /**
     * Colour as a hex string, e.g. #000000.
     */
    private String color;
    private String fontWeight;
    private String fontStyle;
    private String vPosition;
    /**
     * A custom style that gives no horizontal position gets center, per ONprintEnrichedImageTest.
     */
    private String hPosition;
    /**
     * A fraction, stored as a float like the button's opacity.
     */
    private float opacity;
    /**
     * Read from the JSON key font-size, e.g. 12.
     */
    private int fontSize;
    private boolean display;
    /**
     * Colour string of the text background, separate from the button's background colour.
     */
    private String backgroundColor;

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getFontWeight() {
        return fontWeight;
    }

    public void setFontWeight(String fontWeight) {
        this.fontWeight = fontWeight;
    }

    public String getFontStyle() {
        return fontStyle;
    }

    public void setFontStyle(String fontStyle) {
        this.fontStyle = fontStyle;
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

    public float getOpacity() {
        return opacity;
    }

    public void setOpacity(float opacity) {
        this.opacity = opacity;
    }

    public int getFontSize() {
        return fontSize;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    public boolean isDisplay() {
        return display;
    }

    public void setDisplay(boolean display) {
        this.display = display;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }
}
