/*
 * Checks that ServiceGenerator builds a Retrofit client for a given interface that calls the host
 * held in APIpref, parses the JSON reply and sends the SDK's identity and device headers. A
 * MockWebServer on the loopback address answers; it starts after ONprint.init and shuts down after
 * each test.
 */
package com.syrano.ws.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Build;

import com.syrano.ws.ONprint;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

@RunWith(RobolectricTestRunner.class)
public class ServiceGeneratorTest {

    public interface ImageService {
        @GET("images/{id}")
        Call<Image> image(@Path("id") String id);
    }

    /**
     * The field keeps the JSON key's capital T, since the reply is matched to fields by name.
     */
    public static class Image {
        String Title;
    }

    private final MockWebServer server = new MockWebServer();

    @Before
    public void start() throws Exception {
        ONprint.init(Robolectric.buildActivity(Activity.class).setup().get());
        // Port 0 lets the system choose a free port, read back through getPort.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    @Test
    public void callsTheServerWithTheSdkHeaders() throws Exception {
        SDKPref.setApiKey("key-1");
        SDKPref.setApplicationInstanceId("instance-1");
        server.enqueue(new MockResponse().setBody("{\"Title\": \"Poster\"}"));
        // The base URL has no scheme: createService adds http when its flag is false and https
        // when it is true.
        APIpref prefs = new APIpref("://127.0.0.1:" + server.getPort() + "/");

        Image image = ServiceGenerator.createService(prefs, ImageService.class, false).image("7").execute().body();

        assertEquals("Poster", image.Title);
        RecordedRequest request = server.takeRequest();
        assertEquals("/images/7", request.getPath());
        DeviceInformation device = new DeviceInformation();
        // ApplicationName is the test app's package, and the fixed device values match the device
        // Robolectric emulates here; only the screen diagonal is computed.
        String[][] headers = {
                {"Accept", "application/json"},
                {"ApiKey", "key-1"},
                {"ApplicationInstanceId", "instance-1"},
                {"ApplicationName", "com.syrano.ws"},
                {"ApplicationVersion", "1.0"},
                {"SdkName", SDKParam.SDK_NAME},
                {"SdkVersion", SDKParam.SDK_VERSION},
                {"DeviceOS", "Android"},
                {"DeviceName", Build.MODEL},
                {"DeviceSystemVersion", "35"},
                {"DeviceSystemVersionName", Build.VERSION.RELEASE},
                {"DeviceConnectivity", "Data"},
                {"DeviceScreenDiagonal", device.getScreenDiagonal()},
                {"DeviceScreenHeight", "470"},
                {"DeviceScreenWidth", "320"},
        };
        for (String[] header : headers) {
            // The header name is the assert message, so a failure says which header differs.
            assertEquals(header[0], header[1], request.getHeader(header[0]));
        }
    }

    @Test
    public void usesHttpsWhenAsked() {
        APIpref prefs = new APIpref("://127.0.0.1:" + server.getPort() + "/");
        // request() builds the call without sending it, so no https server is needed.
        assertTrue(ServiceGenerator.createService(prefs, ImageService.class, true).image("7").request().url().isHttps());
    }
}
