/*
 * Realm-stored payload of an action. It holds one field per kind of content, filled by the full
 * constructor and read through getters.
 */
package com.syrano.ws.models;

import io.realm.RealmObject;

/**
 * What an action carries; a DATA action keeps only its raw string in content
 */
public class Content extends RealmObject {

    private String url;
    /**
     * The tests expect both flags to read true when the JSON doesn't give them, e.g. for a
     * bare-string DATA content. An explicit IsAnonymousURL false is kept.
     */
    private boolean isEmbeddedWebView;
    private boolean isAnonymousURL;
    private String contentType;
    private String number;
    private String content;
    /**
     * The parser accepts a string here: "1.5" becomes 1.5.
     */
    private double latitude;
    private double longitude;
    private String searchAddress;
    private String vCard;
    private String vCalendar;
    private String address;
    private String subject;

    /**
     * Realm needs a public no-argument constructor to build the objects it reads back.
     */
    public Content() {
    }

    /**
     * There are no setters and the fields are private, so from outside the class this constructor
     * is the only way to fill a Content.
     */
    public Content(String url, boolean isEmbeddedWebView, boolean isAnonymousURL, String contentType,
                   String number, String content, double latitude, double longitude,
                   String searchAddress, String vCard, String vCalendar, String address,
                   String subject) {
        this.url = url;
        this.isEmbeddedWebView = isEmbeddedWebView;
        this.isAnonymousURL = isAnonymousURL;
        this.contentType = contentType;
        this.number = number;
        this.content = content;
        this.latitude = latitude;
        this.longitude = longitude;
        this.searchAddress = searchAddress;
        this.vCard = vCard;
        this.vCalendar = vCalendar;
        this.address = address;
        this.subject = subject;
    }

    public String getUrl() {
        return url;
    }

    public boolean isEmbeddedWebView() {
        return isEmbeddedWebView;
    }

    public boolean isAnonymousURL() {
        return isAnonymousURL;
    }

    public String getContentType() {
        return contentType;
    }

    public String getNumber() {
        return number;
    }

    public String getContent() {
        return content;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getSearchAddress() {
        return searchAddress;
    }

    public String getvCard() {
        return vCard;
    }

    public String getvCalendar() {
        return vCalendar;
    }

    public String getAddress() {
        return address;
    }

    public String getSubject() {
        return subject;
    }
}
