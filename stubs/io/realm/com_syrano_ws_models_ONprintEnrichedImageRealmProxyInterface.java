/*
 * Stand-in for the interface that Realm's annotation processor makes for the ONprintEnrichedImage
 * model in an app build (see Realm.java in this folder): its fields' getters and setters.
 */
package io.realm;

public interface com_syrano_ws_models_ONprintEnrichedImageRealmProxyInterface {

    String realmGet$ONprintImageId();
    void realmSet$ONprintImageId(String value);

    RealmList<com.syrano.ws.models.Action> realmGet$actions();
    void realmSet$actions(RealmList<com.syrano.ws.models.Action> value);

    boolean realmGet$autoTrigger();
    void realmSet$autoTrigger(boolean value);

    String realmGet$bigThumbnailUrl();
    void realmSet$bigThumbnailUrl(String value);

    String realmGet$dateOfScan();
    void realmSet$dateOfScan(String value);

    String realmGet$documentId();
    void realmSet$documentId(String value);

    String realmGet$hourOfScan();
    void realmSet$hourOfScan(String value);

    long realmGet$id();
    void realmSet$id(long value);

    boolean realmGet$isFavorite();
    void realmSet$isFavorite(boolean value);

    boolean realmGet$isSent();
    void realmSet$isSent(boolean value);

    String realmGet$languageCode();
    void realmSet$languageCode(String value);

    int realmGet$order();
    void realmSet$order(int value);

    String realmGet$pathONprintImageFile();
    void realmSet$pathONprintImageFile(String value);

    String realmGet$sessionId();
    void realmSet$sessionId(String value);

    String realmGet$source();
    void realmSet$source(String value);

    String realmGet$theme();
    void realmSet$theme(String value);

    String realmGet$title();
    void realmSet$title(String value);

    com.syrano.ws.models.Style realmGet$titleStyle();
    void realmSet$titleStyle(com.syrano.ws.models.Style value);
}
