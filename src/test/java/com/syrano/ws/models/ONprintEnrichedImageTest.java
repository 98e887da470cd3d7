/*
 * Tests how an enriched image is built from the web service's JSON and kept in the local database.
 * Parsing is checked field by field: values sent as strings, scan preferences copied into SDKPref,
 * and the defaults for a missing style, type or key. Storage is checked through the static
 * queries, through replacing an image that has the same image id, and through deleting an image
 * together with its actions. init runs before each test so the database and preferences exist.
 */
package com.syrano.ws.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.syrano.ws.ONprint;
import com.syrano.ws.tools.SDKPref;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ONprintEnrichedImageTest {

    /**
     * One image with both kinds of action. The DATA action's Content is a bare string containing
     * braces. In the URL action several numbers and booleans are sent as strings, e.g. radius "4",
     * display "false" and Latitude "1.5", to check that the parser converts them. Order "3" and
     * AutoTrigger "true" do the same at the image level.
     */
    private static final String IMAGE = """
            {"Id": "img-1", "Title": "Poster", "LanguageCode": "fr", "Order": "3", "AutoTrigger": "true",
             "TitleStyle": {"model": "ONPrint-V2.0", "text": {"color": "#111111"}},
             "ScanPrefs": {"BlackAndWhite": false, "JpegQuality": 0.8, "LongestSideSizePx": 1024},
             "Actions": [
               {"Type": "DATA", "Content": "raw {data}", "Name": "data"},
               {"Type": "URL", "Priority": 2, "Content": {"Url": "http://example.org", "IsAnonymousURL": false, "Latitude": "1.5"},
                "Style": {"model": "custom", "background-color": "#00FF00",
                          "button": {"opacity": 0.5, "radius": "4", "display": "false"},
                          "text": {"color": "#000000", "font-size": 12}, "icon": {"hposition": "right"}}}
             ]}""";

    @Before
    public void start() {
        ONprint.init(Robolectric.buildActivity(Activity.class).setup().get());
    }

    @Test
    public void parsesAnImageDescribedByTheWebService() throws Exception {
        ONprintEnrichedImage image = new ONprintEnrichedImage(new JSONObject(IMAGE));

        assertEquals("img-1", image.getONprintImageId());
        assertEquals("Poster", image.getTitle());
        assertEquals("fr", image.getLanguageCode());
        // Order and AutoTrigger arrive as the strings "3" and "true" and must come back typed.
        assertEquals(3, image.getOrder());
        assertTrue(image.isAutoTrigger());
        assertEquals("ONPrint-V2.0", image.getTheme());
        assertEquals("#111111", image.getTitleStyle().getText().getColor());
        // Built from JSON, the image is marked as coming from the web service.
        assertEquals("WEBSERVICE", image.getSource());
        // ScanPrefs is not kept on the image but copied into SDKPref. A JpegQuality of 0.8 becomes
        // quality 80, and LongestSideSizePx sets the image size to 1024.
        assertFalse(SDKPref.useBlackAndWhite());
        assertEquals(80, SDKPref.getImageQuality());
        assertEquals(1024, SDKPref.getImageSize());

        Action data = image.getActions().get(0);
        assertEquals("raw {data}", data.getContent().getContent());
        // A bare-string Content leaves both flags at true.
        assertTrue(data.getContent().isEmbeddedWebView() && data.getContent().isAnonymousURL());
        // no Style: the built-in default
        assertEquals("ONPrint-V2.0", data.getStyle().getModel());
        // #303030 and middle are values of that built-in default.
        assertEquals("#303030", data.getStyle().getButton().getBackgroundColor());
        assertEquals("middle", data.getStyle().getIcon().getvPosition());

        Action url = image.getActions().get(1);
        assertEquals(2, url.getPriority());
        assertEquals("http://example.org", url.getContent().getUrl());
        // IsEmbeddedWebView is absent here yet reads true, while IsAnonymousURL false is kept as
        // given.
        assertTrue(url.getContent().isEmbeddedWebView());
        assertFalse(url.getContent().isAnonymousURL());
        assertEquals(1.5, url.getContent().getLatitude(), 0);
        Style style = url.getStyle();
        assertEquals("custom", style.getModel());
        // background-color is given at style level, yet it lands on the button.
        assertEquals("#00FF00", style.getButton().getBackgroundColor());
        assertEquals(0.5f, style.getButton().getOpacity(), 0);
        assertEquals(4, style.getButton().getRadius());
        assertFalse(style.getButton().isDisplay());
        assertEquals(12, style.getText().getFontSize());
        // text gives no horizontal position and gets center. icon gives hposition right, and its
        // missing vertical position becomes center, not the middle of the built-in style.
        assertEquals("center", style.getText().gethPosition());
        assertEquals("right", style.getIcon().gethPosition());
        assertEquals("center", style.getIcon().getvPosition());
    }

    @Test
    public void missingKeysFallBackOnTheirDefaults() throws Exception {
        // Missing keys: a TitleStyle with a model other than the built-in one, an empty ScanPrefs,
        // and an action with no Type.
        ONprintEnrichedImage noType = new ONprintEnrichedImage(new JSONObject("""
                {"Id": "a", "Title": "t", "TitleStyle": {"model": "other"}, "ScanPrefs": {},
                 "Actions": [{"Content": {"Url": "http://example.org"}}]}"""));
        // A title style with another model is dropped to null.
        assertNull(noType.getTitleStyle());
        // With an empty ScanPrefs the test expects SDKPref to read black and white, quality 70 and
        // size 100.
        assertTrue(SDKPref.useBlackAndWhite());
        assertEquals(70, SDKPref.getImageQuality());
        assertEquals(100, SDKPref.getImageSize());
        // An action without Type still gets its Content parsed.
        assertEquals("http://example.org", noType.getActions().get(0).getContent().getUrl());
        assertEquals("WEBSERVICE", noType.getSource());

        ONprintEnrichedImage noActions = new ONprintEnrichedImage(new JSONObject("{\"Id\": \"b\", \"Title\": \"t\"}"));
        // Without an Actions key the list is null, not empty, so callers must check for null.
        assertNull(noActions.getActions());
        assertEquals("WEBSERVICE", noActions.getSource());
    }

    @Test
    public void keepsImagesLocally() throws Exception {
        // Three images are stored. The first is a favorite and not sent. The other two are sent,
        // with later scan dates.
        ONprintEnrichedImage first = new ONprintEnrichedImage(new JSONObject(IMAGE));
        first.setDateOfScan("2026-01-01");
        first.setFavorite(true);
        ONprintEnrichedImage.insertOrUpdateInDatabase(first);
        ONprintEnrichedImage second = new ONprintEnrichedImage(new JSONObject("{\"Id\": \"img-2\", \"Title\": \"t\"}"));
        second.setDateOfScan("2026-02-01");
        second.setSent(true);
        ONprintEnrichedImage.insertOrUpdateInDatabase(second);
        ONprintEnrichedImage third = new ONprintEnrichedImage(new JSONObject("{\"Id\": \"img-3\", \"Title\": \"t\"}"));
        third.setDateOfScan("2026-03-01");
        third.setSent(true);
        ONprintEnrichedImage.insertOrUpdateInDatabase(third);

        // Stored images get numeric ids from 0 in insertion order, so the third gets 2.
        assertEquals(0, first.getId());
        assertEquals(2, third.getId());
        // The lookup by image id returns the very object that was inserted.
        assertSame(second, ONprintEnrichedImage.getONprintImageById("img-2"));
        // Only the first image is a favorite, and it is also the only one not sent.
        assertEquals(List.of(first), ONprintEnrichedImage.getFavorites());
        assertEquals(List.of(first), ONprintEnrichedImage.getNoSent());
        // getRecent leaves out the first image and lists the other two by scan date, latest first,
        // so third comes before second.
        assertEquals(List.of(third, second), ONprintEnrichedImage.getRecent());
        assertEquals(3, ONprintEnrichedImage.getAll().size());

        // the same ONprintImageId replaces the stored image, keeping its favorite flag
        ONprintEnrichedImage again = new ONprintEnrichedImage(new JSONObject(IMAGE));
        // Re-inserting img-1 keeps three images in all.
        ONprintEnrichedImage.insertOrUpdateInDatabase(again);
        assertSame(again, ONprintEnrichedImage.getONprintImageById("img-1"));
        assertTrue(again.isFavorite());
        // The replacement is given a new numeric id rather than reusing 0.
        assertNotEquals(0, again.getId());
        assertEquals(3, ONprintEnrichedImage.getAll().size());
        // Two actions, not four: the replaced image's actions were removed with it.
        assertEquals(2, ONprint.realm.where(Action.class).findAll().size());

        // Deleting an image removes its actions too. No Action rows remain, since the other two
        // images have none.
        ONprintEnrichedImage.delete(again);
        assertNull(ONprintEnrichedImage.getONprintImageById("img-1"));
        assertTrue(ONprint.realm.where(Action.class).findAll().isEmpty());
        assertEquals(2, ONprintEnrichedImage.getAll().size());
    }
}
