/*
 * Models a scanned image that a web service has enriched, and stores it in the Realm database held
 * in the static ONprint.realm. The JSON constructor fills the fields and writes the ScanPrefs
 * values into the global SDKPref settings. It also turns each entry of Actions into an Action with
 * a Content and a Style, and builds each Style with getStyle. The static queries return null while
 * ONprint.realm is null. insertOrUpdateInDatabase replaces any stored image with the same
 * ONprintImageId, keeps its favorite flag and gives the new row the next free id. Each public
 * getter and setter goes through the matching realmGet$ or realmSet$ method, which in this class
 * reads or writes the plain field.
 */
package com.syrano.ws.models;

import com.syrano.ws.ONprint;
import com.syrano.ws.R;
import com.syrano.ws.tools.Log;
import com.syrano.ws.tools.SDKParam;
import com.syrano.ws.tools.SDKPref;
import com.syrano.ws.tools.Utils;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.Sort;
import io.realm.annotations.PrimaryKey;
import io.realm.com_syrano_ws_models_ONprintEnrichedImageRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/************************************************************************************
 * This Class corresponding to processed image object it used to be working locally
 * in other words it is an an enriched image connected to images of remote server
 ************************************************************************************/
public class ONprintEnrichedImage extends RealmObject
        implements com_syrano_ws_models_ONprintEnrichedImageRealmProxyInterface {

    /**
     * Log tag used by the constructor when parsing fails or yields no actions.
     */
    private static final String TAG = "ONprintEnrichedImage";
    /**
     * Local primary key. addNew overwrites it from getNextKey on every insert, so any value a
     * caller sets is lost, and an update changes it.
     */
    @PrimaryKey
    protected long id;
    /**
     * Identifier taken from the required JSON Id field. insertOrUpdateInDatabase and
     * getONprintImageById match on this field, not on id.
     */
    private String ONprintImageId;
    private String pathONprintImageFile;
    private String bigThumbnailUrl;
    private String languageCode;
    protected String title;
    private String documentId;
    protected String sessionId;
    protected String theme;
    /**
     * Kept as a String. The list queries sort on it in descending order, so rows are ordered by
     * string comparison, not by time.
     */
    private String dateOfScan;
    private String hourOfScan;
    /**
     * Read by getFavorites. insertOrUpdateInDatabase carries it over from the stored copy when an
     * image is replaced.
     */
    private boolean isFavorite;
    /**
     * Splits stored images between getNoSent (false) and getRecent (true).
     */
    private boolean isSent;
    private int order;
    private boolean autoTrigger;
    private Style titleStyle;
    /**
     * Stays null when the JSON yields no actions, and delete checks for that case.
     */
    protected RealmList<Action> actions;
    /**
     * The JSON constructor sets this to the text of ImageScanSource.WEBSERVICE, and only as its
     * last step after parsing succeeds.
     */
    protected String source;

    /**
     * realm$injectObjectContext runs only when the instance is a RealmObjectProxy subclass. The
     * defaults go through the realmSet$ methods so they reach the same fields the getters read.
     */
    public ONprintEnrichedImage() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$title(null);
        realmSet$isFavorite(false);
    }

    /**
     * Never throws. A JSONException or any other exception is logged, and the fields set before
     * the failure stay set. Id and Title are required: getString throws when either is missing,
     * and that leaves an object with no actions and no source.
     */
    public ONprintEnrichedImage(JSONObject jsonObject) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }

        realmSet$title(null);

        try {
            setONprintImageId(jsonObject.getString("Id"));
            setTitle(jsonObject.getString("Title"));
            // Optional strings default to null. Theme defaults to "ONPrint-V2.0", the same model
            // name getStyle uses for its built-in style.
            setLanguageCode(jsonObject.has("LanguageCode") ? jsonObject.getString("LanguageCode") : null);
            setBigThumbnailUrl(jsonObject.has("BigThumbnailUrl") ? jsonObject.getString("BigThumbnailUrl") : null);
            setDocumentId(jsonObject.has("DocumentId") ? jsonObject.getString("DocumentId") : null);
            setSessionId(jsonObject.has("SessionId") ? jsonObject.getString("SessionId") : null);
            // Order is read as a string and parsed. A non-numeric value throws
            // NumberFormatException, which the generic catch logs, ending the parse here.
            setOrder(jsonObject.has("Order") ? Integer.parseInt(jsonObject.getString("Order")) : 0);
            setTheme(jsonObject.has("Theme") ? jsonObject.getString("Theme") : "ONPrint-V2.0");
            // Boolean.parseBoolean is true only for "true", in any case, so "yes" or "1" gives
            // false. Without the key the field keeps its default of false.
            if (jsonObject.has("AutoTrigger")) {
                setAutoTrigger(Boolean.parseBoolean(jsonObject.getString("AutoTrigger")));
            }

            // A TitleStyle whose model does not start with "ONPrint" is replaced by null instead
            // of being built. Without the key, titleStyle is left as it was.
            if (jsonObject.has("TitleStyle")) {
                String styleString = jsonObject.getString("TitleStyle");

                if (recognizedStyle(styleString)) {
                    setTitleStyle(getStyle(styleString));
                } else {
                    setTitleStyle(null);
                }
            }

            JSONArray jsonActions = jsonObject.has("Actions") ? jsonObject.getJSONArray("Actions") : new JSONArray();
            JSONObject jsonScanPrefs = jsonObject.has("ScanPrefs") ? jsonObject.getJSONObject("ScanPrefs") : null;

            if (jsonScanPrefs != null) {
                // Defaults when a ScanPrefs key is missing: black and white on, quality 0.7 and
                // longest side 100 px. These go to the global SDKPref, so they affect later scans,
                // not just this image.
                boolean useBlackAndWhite = jsonScanPrefs.has("BlackAndWhite") ? jsonScanPrefs.getBoolean("BlackAndWhite") : true;
                double imageQuality = jsonScanPrefs.has("JpegQuality") ? jsonScanPrefs.getDouble("JpegQuality") : 0.7;
                int imageSize = jsonScanPrefs.has("LongestSideSizePx") ? jsonScanPrefs.getInt("LongestSideSizePx") : 100;
                SDKPref.setUseBlackAndWhite(useBlackAndWhite);
                SDKPref.setImageSize(imageSize);
                // JpegQuality is read as a fraction and scaled to a percentage, e.g. 0.8 gives 80.
                SDKPref.setImageQuality((int) (imageQuality * 100));
            }

            RealmList<Action> listOfActions = new RealmList<>();

            // A missing Actions key is an empty list of actions.
            for (int i = 0; i < jsonActions.length(); i++) {
                // Each action starts with empty content and style strings. A missing Style key
                // therefore gives the built-in default style from getStyle.
                Action action = new Action();
                JSONObject jsonAction = jsonActions.getJSONObject(i);
                JSONObject jsonObjectContent = null;
                String contentString = "";
                String styleString = "";
                if (jsonAction.has("Type")) {
                    action.setType(jsonAction.getString("Type"));
                }
                if (jsonAction.has("Content")) {
                    // For any type other than DATA, including a missing type, Content must be a
                    // string holding a JSON object. If it is not, JSONException ends the whole
                    // parse. A DATA action keeps the raw text, e.g. Type "DATA" with Content "abc"
                    // gives contentString "abc".
                    if (action.getType() == null || !action.getType().equals(ActionType.DATA.toString())) {
                        jsonObjectContent = new JSONObject(jsonAction.getString("Content"));
                        contentString = jsonObjectContent.toString();
                    } else {
                        contentString = jsonAction.getString("Content");
                    }
                }
                if (jsonAction.has("Style")) {
                    styleString = jsonAction.getString("Style");
                }
                if (jsonAction.has("Icon")) {
                    action.setIcon(jsonAction.getString("Icon"));
                }
                if (jsonAction.has("Id")) {
                    action.setId(jsonAction.getString("Id"));
                }
                if (jsonAction.has("Priority")) {
                    action.setPriority(jsonAction.getInt("Priority"));
                }
                if (jsonAction.has("Order")) {
                    action.setOrder(jsonAction.getInt("Order"));
                }
                if (jsonAction.has("Name")) {
                    action.setName(jsonAction.getString("Name"));
                }
                if (jsonAction.has("BackgroundImage")) {
                    action.setBackgroundImage(jsonAction.getString("BackgroundImage"));
                }
                // A DATA action gets a Content whose only payload is the raw text, with both
                // web-view flags true and zero coordinates.
                if (ActionType.DATA.getValue().equals(action.getType())) {
                    action.setContent(new Content(null, true, true, null, null, contentString, 0.0d, 0.0d, null, null, null, null, null));
                } else if (jsonObjectContent != null) {
                    // Non-DATA content is mapped key by key. IsEmbeddedWebView and IsAnonymousURL
                    // count as true unless present and false. A missing or empty Latitude or
                    // Longitude gives 0.0, so {"Url":"u"} yields url "u", both flags true and
                    // coordinates 0.0, 0.0.
                    Content content = new Content(
                            jsonObjectContent.has("Url") ? jsonObjectContent.getString("Url") : null,
                            // If IsEmbeddedWebView field is missed it mean the value is undefined
                            //     the default value of undefined IsEmbeddedWebView is : TRUE
                            !jsonObjectContent.has("IsEmbeddedWebView") || jsonObjectContent.getBoolean("IsEmbeddedWebView"),
                            // If IsAnonymousURL field is missed it mean the value is undefined
                            //     the default value of undefined IsAnonymousURL is : TRUE
                            !jsonObjectContent.has("IsAnonymousURL") || jsonObjectContent.getBoolean("IsAnonymousURL"),
                            jsonObjectContent.has("ContentType") ? jsonObjectContent.getString("ContentType") : null,
                            jsonObjectContent.has("Number") ? jsonObjectContent.getString("Number") : null,
                            jsonObjectContent.has("Content") ? jsonObjectContent.getString("Content") : null,
                            jsonObjectContent.has("Latitude") && !Utils.isNullOrEmpty(jsonObjectContent.getString("Latitude")) ? Double.valueOf(jsonObjectContent.getString("Latitude")) : 0.0,
                            jsonObjectContent.has("Longitude") && !Utils.isNullOrEmpty(jsonObjectContent.getString("Longitude")) ? jsonObjectContent.getDouble("Longitude") : 0.0,
                            jsonObjectContent.has("SearchAddress") ? jsonObjectContent.getString("SearchAddress") : null,
                            jsonObjectContent.has("VCard") ? jsonObjectContent.getString("VCard") : null,
                            jsonObjectContent.has("VCalendar") ? jsonObjectContent.getString("VCalendar") : null,
                            jsonObjectContent.has("Address") ? jsonObjectContent.getString("Address") : null,
                            jsonObjectContent.has("Subject") ? jsonObjectContent.getString("Subject") : null
                    );

                    action.setContent(content);


                }
                // getStyle may throw JSONException for a Style string that is not valid JSON, and
                // that aborts the remaining actions.
                action.setStyle(getStyle(styleString));
                listOfActions.add(action);

            }

            // actions are kept only when the list is not empty
            if (listOfActions.size() > 0) {
                setActions(listOfActions);
            } else {
                // The localized no_action text is read through SDKPref.APPLICATION_CONTEXT, so
                // that context must be set before an image without actions is parsed.
                Log.e(TAG, SDKPref.APPLICATION_CONTEXT.getText(R.string.no_action).toString());
            }
            // Reached only when every step above succeeded. A non-null source therefore marks a
            // fully parsed image.
            setSource(ImageScanSource.WEBSERVICE.toString());

        } catch (JSONException je) {
            // Errors are only logged. Callers get a partly filled object and must not assume Id,
            // Title or actions are present.
            Log.e(TAG, "JSONException: " + je.getMessage());
        } catch (Exception e) {
            Log.e(TAG, "Exception: " + e.getMessage());
        }
    }

    /**
     * True until ONprint.realm has been assigned. The queries and insertOrUpdateInDatabase use it
     * to return early, but delete and addNew do not check it.
     */
    private static boolean not_ready() {
        return ONprint.realm == null;
    }

    /**
     * Returns the first stored image with this ONprintImageId, null if none, or null when Realm is
     * not ready.
     */
    public static ONprintEnrichedImage getONprintImageById(String id) {
        if (not_ready()) return null;
        return ONprint.realm.where(ONprintEnrichedImage.class).equalTo("ONprintImageId", id).findFirst();
    }

    /**
     * Favorites sorted by dateOfScan in descending order, compared as strings.
     */
    public static List<ONprintEnrichedImage> getFavorites() {
        if (not_ready()) return null;
        return ONprint.realm.where(ONprintEnrichedImage.class).equalTo("isFavorite", true).findAll().sort("dateOfScan", Sort.DESCENDING);
    }

    /**
     * Return List of ONprintEnrichedImage of which "isSent" value is false
     *
     * @return List<ONprintEnrichedImage>
     */
    public static List<ONprintEnrichedImage> getNoSent() {
        // Returns null, not an empty list, when Realm is not ready.
        if (not_ready()) return null;
        return ONprint.realm.where(ONprintEnrichedImage.class)
                .equalTo("isSent", false)
                .findAll()
                .sort("dateOfScan", Sort.DESCENDING);
    }


    /**
     * Images already sent, newest first by the string value of dateOfScan. Returns null when Realm
     * is not ready.
     */
    public static List<ONprintEnrichedImage> getRecent() {
        if (not_ready()) return null;
        return ONprint.realm.where(ONprintEnrichedImage.class)
                .equalTo("isSent", true)
                .findAll()
                .sort("dateOfScan", Sort.DESCENDING);
    }


    /**
     * Every stored image in the order Realm returns them, without sorting.
     */
    public static List<ONprintEnrichedImage> getAll() {
        if (not_ready()) return null;
        return ONprint.realm.where(ONprintEnrichedImage.class).findAll();
    }


    /**
     * Replaces rather than edits. A stored match is deleted with its actions, then the new object
     * is inserted with a fresh id. delete and addNew each open their own transaction, so the
     * caller must not already hold one.
     */
    public static void insertOrUpdateInDatabase(ONprintEnrichedImage onprintImage) {

        if (not_ready()) return;
        if (onprintImage == null) return;

        ONprintEnrichedImage objectExist = ONprint.realm.where(ONprintEnrichedImage.class)
                .equalTo("ONprintImageId", onprintImage.getONprintImageId())
                .findFirst();


        // The ids are compared again after the query, so the replace path runs only on an exact
        // string match.
        if (objectExist != null && objectExist.getONprintImageId().equals(onprintImage.getONprintImageId())) {
            // keep the favorite flag of the stored image
            onprintImage.setFavorite(objectExist.realmGet$isFavorite());
            // Delete runs before addNew, so getNextKey sees the table without the old row.
            // Example: with ids 0 to 4 stored, replacing id 2 leaves 0, 1, 3 and 4, so the new row
            // gets 5.
            delete(objectExist);
            addNew(onprintImage);
        } else {
            addNew(onprintImage);
        }

    }

    /**
     * The id is assigned outside the transaction from the current maximum. Two inserts that
     * overlap could therefore compute the same key.
     */
    private static void addNew(ONprintEnrichedImage object) {

        object.setId(getNextKey());

        ONprint.realm.beginTransaction();
        // insertOrUpdate writes the row, or overwrites a row that already has this id.
        ONprint.realm.insertOrUpdate(object);
        ONprint.realm.commitTransaction();
    }

    /**
     * Removes the image and its actions in one transaction. The object passed must belong to
     * ONprint.realm, since deleteFromRealm works only on objects stored in a Realm.
     */
    public static void delete(ONprintEnrichedImage realmONprintImageObject) {
        if (realmONprintImageObject == null) return;
        ONprint.realm.beginTransaction();
        // Deleting the image does not remove the Action objects its list points to, so they are
        // deleted first. Otherwise they would stay in the database with nothing referring to them.
        if (realmONprintImageObject.getActions() != null) {
            realmONprintImageObject.getActions().deleteAllFromRealm();
        }
        realmONprintImageObject.deleteFromRealm();
        ONprint.realm.commitTransaction();
    }

    /**
     * Next key is the current maximum id plus one, or 0 for an empty table. Example: with ids 0, 1
     * and 7 stored it returns 8. The findFirst check is needed because max returns null on an
     * empty table, and longValue would then throw.
     */
    private static long getNextKey() {
        ONprintEnrichedImage firstImage = ONprint.realm.where(ONprintEnrichedImage.class).findFirst();
        if (firstImage == null) {
            return 0;
        } else {
            return ONprint.realm.where(ONprintEnrichedImage.class).max("id").longValue() + 1;
        }
    }

    public long getId() {
        return realmGet$id();
    }

    public void setId(long id) {
        realmSet$id(id);
    }

    public String getONprintImageId() {
        return realmGet$ONprintImageId();
    }

    public void setONprintImageId(final String ONprintImageId) {
        realmSet$ONprintImageId(ONprintImageId);
    }

    public String getPathONprintImageFile() {
        return realmGet$pathONprintImageFile();
    }

    public void setPathONprintImageFile(final String pathONprintImageFile) {
        realmSet$pathONprintImageFile(pathONprintImageFile);
    }

    public String getBigThumbnailUrl() {
        return realmGet$bigThumbnailUrl();
    }

    public void setBigThumbnailUrl(String bigThumbnailUrl) {
        realmSet$bigThumbnailUrl(bigThumbnailUrl);
    }

    public String getLanguageCode() {
        return realmGet$languageCode();
    }

    public void setLanguageCode(String languageCode) {
        realmSet$languageCode(languageCode);
    }

    public String getTitle() {
        return realmGet$title();
    }

    public void setTitle(String title) {
        realmSet$title(title);
    }

    public String getDocumentId() {
        return realmGet$documentId();
    }

    public void setDocumentId(String documentId) {
        realmSet$documentId(documentId);
    }

    public String getSessionId() {
        return realmGet$sessionId();
    }

    public void setSessionId(String sessionId) {
        realmSet$sessionId(sessionId);
    }

    public String getTheme() {
        return realmGet$theme();
    }

    public void setTheme(String theme) {
        realmSet$theme(theme);
    }

    public String getDateOfScan() {
        return realmGet$dateOfScan();
    }

    public void setDateOfScan(final String dateOfScan) {
        realmSet$dateOfScan(dateOfScan);
    }

    public String getHourOfScan() {
        return realmGet$hourOfScan();
    }

    public void setHourOfScan(final String hourOfScan) {
        realmSet$hourOfScan(hourOfScan);
    }

    public boolean isFavorite() {
        return realmGet$isFavorite();
    }

    public void setFavorite(boolean isFavorite) {
        realmSet$isFavorite(isFavorite);
    }

    public boolean isSent() {
        return realmGet$isSent();
    }

    public void setSent(boolean isSent) {
        realmSet$isSent(isSent);
    }


    public int getOrder() {
        return realmGet$order();
    }

    public void setOrder(int order) {
        realmSet$order(order);
    }

    public boolean isAutoTrigger() {
        return realmGet$autoTrigger();
    }

    public void setAutoTrigger(boolean autoTrigger) {
        realmSet$autoTrigger(autoTrigger);
    }

    public Style getTitleStyle() {
        return realmGet$titleStyle();
    }

    public void setTitleStyle(Style titleStyle) {
        realmSet$titleStyle(titleStyle);
    }

    /**
     * May be null when the JSON had no actions or the object was never parsed.
     */
    public RealmList<Action> getActions() {
        return realmGet$actions();
    }

    public void setActions(RealmList<Action> actions) {
        realmSet$actions(actions);
    }

    public String getSource() {
        return realmGet$source();
    }

    public void setSource(String source) {
        realmSet$source(source);
    }

    /**
     * Reads each field through its realmGet$ method. Actions are printed using the RealmList's own
     * string form.
     */
    @Override
    public String toString() {
        return "ONprintEnrichedImage: { " +
                "id=" + realmGet$id() +
                ", ONprintImageId='" + realmGet$ONprintImageId() + '\'' +
                ", pathONprintImageFile='" + realmGet$pathONprintImageFile() + '\'' +
                ", bigThumbnailUrl='" + realmGet$bigThumbnailUrl() + '\'' +
                ", languageCode='" + realmGet$languageCode() + '\'' +
                ", title='" + realmGet$title() + '\'' +
                ", documentId='" + realmGet$documentId() + '\'' +
                ", sessionId='" + realmGet$sessionId() + '\'' +
                ", theme='" + realmGet$theme() + '\'' +
                ", dateOfScan='" + realmGet$dateOfScan() + '\'' +
                ", hourOfScan='" + realmGet$hourOfScan() + '\'' +
                ", isFavorite=" + realmGet$isFavorite() +
                ", isSent=" + realmGet$isSent() +
                ", order=" + realmGet$order() +
                ", autoTrigger=" + realmGet$autoTrigger() +
                ", titleStyle=" + realmGet$titleStyle() +
                ", actions=" + realmGet$actions() +
                ", source='" + realmGet$source() + '\'' +
                " }";
    }

    /*
        A special method to manage style of image
     */
    private static Style getStyle(String stringStyle) throws JSONException {

        // Built-in style for a null or empty string: dark semi-transparent button, a 32 px icon at
        // middle left, and white 16 px normal text centered. Otherwise the string is parsed as
        // JSON, and invalid JSON throws JSONException to the caller.
        Style style = new Style();
        Button button;
        Icon icon;
        Text text;

        //if the style is not found default use sdk theme
        if (Utils.isNullOrEmpty(stringStyle)) {
            button = new Button();
            button.setBackgroundColor("#303030");
            button.setOpacity(0.6f);
            button.setDisplay(true);
            button.setHeight("1");

            icon = new Icon();
            icon.setDisplay(true);
            icon.setSize(32);
            icon.setvPosition("middle");
            icon.sethPosition("left");

            text = new Text();
            text.setColor("#FFFFFF");
            text.setFontWeight("normal");
            text.setFontStyle("normal");
            text.setvPosition("middle");
            text.sethPosition("center");
            text.setOpacity(1.0f);
            text.setFontSize(16);
            text.setDisplay(true);
            text.setBackgroundColor("rgba(255,255,255,0.0)");

            style.setIcon(icon);
            // The model name matches the constructor's default Theme.
            style.setModel("ONPrint-V2.0");
            style.setButton(button);
            style.setText(text);

        } else {
            // Parse path. Button and Text objects are always created, so a missing "button" or
            // "text" key leaves them with their no-argument defaults instead of null.
            JSONObject jsonStyle = new JSONObject(stringStyle);

            button = new Button();
            text = new Text();

            String buttonBackgroundColor;
            float buttonOpacity;
            boolean buttonDisplay;
            String buttonHeight;
            int buttonRadius;
            String buttonImageSize;
            String buttonImagePosition;
            String iconVPosition;
            String iconHPosition;

            String model = jsonStyle.has("model") ? jsonStyle.getString("model") : null;
            String backgroundColor = jsonStyle.has("background-color") ? jsonStyle.getString("background-color") : null;
            String stringButton = jsonStyle.has("button") ? jsonStyle.getString("button") : null;
            if (stringButton != null) {

                JSONObject jsonButton = new JSONObject(stringButton);
                // Missing keys give height "1", radius 0 and opacity 0.0, and background-color
                // falls back to the top-level value. Example:
                // {"background-color":"#000","button":{"opacity":0.5}} gives a button with "#000",
                // opacity 0.5, height "1", radius 0 and display true.
                buttonHeight = jsonButton.has("height") ? jsonButton.getString("height") : "1";
                // radius is read as a string and parsed, so a non-numeric value throws
                // NumberFormatException out of getStyle.
                buttonRadius = jsonButton.has("radius") ? Integer.parseInt(jsonButton.getString("radius")) : 0;
                buttonBackgroundColor = jsonButton.has("background-color") ? jsonButton.getString("background-color") : backgroundColor;
                buttonOpacity = jsonButton.has("opacity") ? (float) jsonButton.getDouble("opacity") : 0.0f;
                // A missing display key means shown. A present value is parsed as text, so only
                // "true", in any case, keeps it shown.
                buttonDisplay = (!jsonButton.has("display")) || Boolean.parseBoolean(jsonButton.getString("display"));
                buttonImageSize = jsonButton.has("image-size") ? jsonButton.getString("image-size") : null;
                buttonImagePosition = jsonButton.has("image-position") ? jsonButton.getString("image-position") : null;

                button.setBackgroundColor(buttonBackgroundColor);
                button.setOpacity(buttonOpacity);
                button.setDisplay(buttonDisplay);
                button.setImageSize(buttonImageSize);
                button.setImagePosition(buttonImagePosition);
                button.setHeight(buttonHeight);
                button.setRadius(buttonRadius);
            }

            // fixme : manage background-color from image definition
            String stringText = jsonStyle.has("text") ? jsonStyle.getString("text") : null;
            if (stringText != null) {
                JSONObject jsonText = new JSONObject(stringText);

                String textColor;
                String textFontWeight;
                String textFontStyle;
                String textVPosition;
                String textHPosition;
                float textOpacity;
                boolean textDisplay;
                int textFontSize;
                String textBackgroundColor;

                // Missing keys give null color and background, opacity 0.0, normal weight and
                // style, font size 16 and a middle-center position.
                textColor = jsonText.has("color") ? jsonText.getString("color") : null;
                textOpacity = jsonText.has("opacity") ? (float) jsonText.getDouble("opacity") : 0.0f;
                textFontWeight = jsonText.has("font-weight") ? jsonText.getString("font-weight") : "normal";
                textFontStyle = jsonText.has("font-style") ? jsonText.getString("font-style") : "normal";
                // Same display rule as the button: shown unless a present value parses to
                // something other than "true".
                textDisplay = (!jsonText.has("display")) || Boolean.parseBoolean(jsonText.getString("display"));
                textFontSize = jsonText.has("font-size") ? jsonText.getInt("font-size") : 16;
                textBackgroundColor = jsonText.has("background-color") ? jsonText.getString("background-color") : null;
                textVPosition = jsonText.has("vposition") ? jsonText.getString("vposition") : "middle";
                textHPosition = jsonText.has("hposition") ? jsonText.getString("hposition") : "center";

                text.setColor(textColor);
                text.setOpacity(textOpacity);
                text.setFontWeight(textFontWeight);
                text.setFontStyle(textFontStyle);
                text.setDisplay(textDisplay);
                text.setFontSize(textFontSize);
                text.setBackgroundColor(textBackgroundColor);
                text.setvPosition(textVPosition);
                text.sethPosition(textHPosition);
            }

            // With an icon object, missing vposition gives "center", missing hposition gives
            // "left", and missing size gives twelve times SDKParam.IMAGE_RATIO.
            String stringIcon = jsonStyle.has("icon") ? jsonStyle.getString("icon") : null;
            if (stringIcon != null) {
                JSONObject jsonIcon = new JSONObject(stringIcon);
                icon = new Icon();
                // getBoolean is used here, so display must be a boolean or the text "true" or
                // "false". Any other value throws JSONException.
                icon.setDisplay((!jsonIcon.has("display")) || jsonIcon.getBoolean("display"));
                iconVPosition = jsonIcon.has("vposition") ? jsonIcon.getString("vposition") : "center";
                iconHPosition = jsonIcon.has("hposition") ? jsonIcon.getString("hposition") : "left";
                icon.setvPosition(iconVPosition);
                icon.sethPosition(iconHPosition);
                icon.setSize(jsonIcon.has("size") ? jsonIcon.getInt("size") : SDKParam.IMAGE_RATIO * 12);
                style.setIcon(icon);
            } else {
                // Without an icon key the icon matches the built-in default: shown, 32 px, middle
                // left.
                icon = new Icon();
                icon.setDisplay(true);
                icon.setSize(32);
                icon.setvPosition("middle");
                icon.sethPosition("left");
                style.setIcon(icon);
            }

            // model is null when the key is absent, unlike the built-in branch, which always names
            // "ONPrint-V2.0".
            style.setModel(model);
            style.setButton(button);
            style.setText(text);

        }
        return style;
    }

    /**
     * Accepts only a non-empty JSON object whose "model" starts with "ONPrint", case-sensitive. So
     * {"model":"ONPrint-V2.0"} gives true, while {} and {"model":"Other"} give false. Invalid JSON
     * throws JSONException, and the constructor catches it.
     */
    private static boolean recognizedStyle(String styleString) throws JSONException {
        if (Utils.isNullOrEmpty(styleString) || new JSONObject(styleString).length() == 0)
            return false;
        JSONObject tmpJsonStyle = new JSONObject(styleString);
        if (tmpJsonStyle.has("model")) {
            return tmpJsonStyle.getString("model").startsWith("ONPrint");
        }
        return false;
    }

    /**
     * The realmGet$ methods below return the fields directly. The public getters above call them
     * instead of reading the fields.
     */
    @Override
    public String realmGet$ONprintImageId() {
        return ONprintImageId;
    }

    @Override
    public RealmList realmGet$actions() {
        return actions;
    }

    @Override
    public boolean realmGet$autoTrigger() {
        return autoTrigger;
    }

    @Override
    public String realmGet$bigThumbnailUrl() {
        return bigThumbnailUrl;
    }

    @Override
    public String realmGet$dateOfScan() {
        return dateOfScan;
    }

    @Override
    public String realmGet$documentId() {
        return documentId;
    }

    @Override
    public String realmGet$hourOfScan() {
        return hourOfScan;
    }

    @Override
    public long realmGet$id() {
        return id;
    }

    @Override
    public boolean realmGet$isFavorite() {
        return isFavorite;
    }

    @Override
    public boolean realmGet$isSent() {
        return isSent;
    }

    @Override
    public String realmGet$languageCode() {
        return languageCode;
    }

    @Override
    public int realmGet$order() {
        return order;
    }

    @Override
    public String realmGet$pathONprintImageFile() {
        return pathONprintImageFile;
    }

    @Override
    public String realmGet$sessionId() {
        return sessionId;
    }

    @Override
    public String realmGet$source() {
        return source;
    }

    @Override
    public String realmGet$theme() {
        return theme;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public Style realmGet$titleStyle() {
        return titleStyle;
    }

    /**
     * The realmSet$ methods below assign the fields directly. The public setters and both
     * constructors call them.
     */
    @Override
    public void realmSet$ONprintImageId(String ONprintImageId) {
        this.ONprintImageId = ONprintImageId;
    }

    @Override
    public void realmSet$actions(RealmList actions) {
        this.actions = actions;
    }

    @Override
    public void realmSet$autoTrigger(boolean autoTrigger) {
        this.autoTrigger = autoTrigger;
    }

    @Override
    public void realmSet$bigThumbnailUrl(String bigThumbnailUrl) {
        this.bigThumbnailUrl = bigThumbnailUrl;
    }

    @Override
    public void realmSet$dateOfScan(String dateOfScan) {
        this.dateOfScan = dateOfScan;
    }

    @Override
    public void realmSet$documentId(String documentId) {
        this.documentId = documentId;
    }

    @Override
    public void realmSet$hourOfScan(String hourOfScan) {
        this.hourOfScan = hourOfScan;
    }

    @Override
    public void realmSet$id(long id) {
        this.id = id;
    }

    @Override
    public void realmSet$isFavorite(boolean isFavorite) {
        this.isFavorite = isFavorite;
    }

    @Override
    public void realmSet$isSent(boolean isSent) {
        this.isSent = isSent;
    }

    @Override
    public void realmSet$languageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    @Override
    public void realmSet$order(int order) {
        this.order = order;
    }

    @Override
    public void realmSet$pathONprintImageFile(String pathONprintImageFile) {
        this.pathONprintImageFile = pathONprintImageFile;
    }

    @Override
    public void realmSet$sessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    @Override
    public void realmSet$source(String source) {
        this.source = source;
    }

    @Override
    public void realmSet$theme(String theme) {
        this.theme = theme;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }

    @Override
    public void realmSet$titleStyle(Style titleStyle) {
        this.titleStyle = titleStyle;
    }

}
