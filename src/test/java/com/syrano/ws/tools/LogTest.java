/*
 * Checks that the Log wrapper's debug, info, error and warn calls each land in Android's log, as
 * captured by Robolectric's ShadowLog, under the given tag with ":OP:" in front.
 */
package com.syrano.ws.tools;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LogTest {

    @Test
    public void writesUnderTheSdkPrefix() {
        Log.d("Tag", "debug");
        Log.i("Tag", "info");
        Log.e("Tag", "error");
        Log.w("Tag", "warn");

        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(":OP:Tag");
        assertEquals(4, logs.size());
        int[] levels = {android.util.Log.DEBUG, android.util.Log.INFO, android.util.Log.ERROR, android.util.Log.WARN};
        String[] messages = {"debug", "info", "error", "warn"};
        // ShadowLog keeps entries in call order, so index i pairs each call's level with its
        // message.
        for (int i = 0; i < levels.length; i++) {
            assertEquals(levels[i], logs.get(i).type);
            assertEquals(messages[i], logs.get(i).msg);
        }
    }
}
