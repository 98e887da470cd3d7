/*
 * A Realm-stored action of an enriched image, made of plain fields with getters and setters plus
 * nested Content and Style objects. ONprintEnrichedImageTest shows that an image's actions are
 * replaced along with the image and removed when it is deleted.
 */
package com.syrano.ws.models;

import io.realm.RealmObject;

/**
 * An action offered by an enriched image
 */
public class Action extends RealmObject {

    /**
     * The type string as the web service sends it, such as DATA or URL. ActionType only lists
     * DATA.
     */
    private String type;
    private String icon;
    private String id;
    /**
     * Parsed from the action's Priority key, e.g. 2.
     */
    private int priority;
    private int order;
    private String name;
    private String backgroundImage;
    /**
     * For a DATA action the JSON Content is a bare string. For other types it is an object.
     */
    private Content content;
    /**
     * The parser puts the built-in default style here when the action's JSON has no Style, so the
     * tests expect a style even then.
     */
    private Style style;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public Content getContent() {
        return content;
    }

    public void setContent(Content content) {
        this.content = content;
    }

    public Style getStyle() {
        return style;
    }

    public void setStyle(Style style) {
        this.style = style;
    }
}
