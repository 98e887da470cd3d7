/*
 * Realm-stored button settings of a Style, each a field with a getter and setter.
 */
package com.syrano.ws.models;

import io.realm.RealmObject;

/**
 * Button part of a Style
 */
public class Button extends RealmObject {

    /**
     * Colour as a string. The built-in default style uses #303030, and a custom style takes it
     * from its own background-color key.
     */
    private String backgroundColor;
    /**
     * Read from a JSON number, e.g. 0.5.
     */
    private float opacity;
    /**
     * The parser accepts the string "false" here and turns display off.
     */
    private boolean display;
    /**
     * Kept as text, not as a number.
     */
    private String height;
    private String imageSize;
    private String imagePosition;
    /**
     * Accepted as a string too: "4" becomes 4.
     */
    private int radius;

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public float getOpacity() {
        return opacity;
    }

    public void setOpacity(float opacity) {
        this.opacity = opacity;
    }

    public boolean isDisplay() {
        return display;
    }

    public void setDisplay(boolean display) {
        this.display = display;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getImageSize() {
        return imageSize;
    }

    public void setImageSize(String imageSize) {
        this.imageSize = imageSize;
    }

    public String getImagePosition() {
        return imagePosition;
    }

    public void setImagePosition(String imagePosition) {
        this.imagePosition = imagePosition;
    }

    public int getRadius() {
        return radius;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }
}
