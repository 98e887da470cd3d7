/*
 * Realm-stored look of an action or of an image title: a model name plus Button, Icon and Text
 * parts.
 */
package com.syrano.ws.models;

import io.realm.RealmObject;

/**
 * Look of an action button or of an image title
 */
public class Style extends RealmObject {

    /**
     * The title style's model becomes the image's theme. The tests expect a title style with
     * another model to be dropped to null.
     */
    private String model;
    private Button button;
    private Icon icon;
    private Text text;

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public Button getButton() {
        return button;
    }

    public void setButton(Button button) {
        this.button = button;
    }

    public Icon getIcon() {
        return icon;
    }

    public void setIcon(Icon icon) {
        this.icon = icon;
    }

    public Text getText() {
        return text;
    }

    public void setText(Text text) {
        this.text = text;
    }
}
