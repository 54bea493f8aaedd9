/*
 * Robolectric tests that launch MainActivity and drive its Flutter channels through the stub
 * messenger: the OAID event stream, the sensor, channel and userAgent method channels, and unknown
 * methods. The msa.oaid and http.agent system properties feed the stubbed OAID SDK and the
 * expected user agent.
 */
package com.draranor.driverlicense;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.List;

import io.flutter.plugin.common.BinaryMessenger;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Channels are looked up as this prefix plus a short name; an unregistered name makes the
     * stub's map return null and the call throw NullPointerException.
     */
    static final String CHANNELS = "com.draranor.driverlicense/";

    /**
     * System properties are JVM-wide, so without this an msa.oaid set by one test would give later
     * launches an OAID.
     */
    @After
    public void clearProperties() {
        System.clearProperty("msa.oaid");
        System.clearProperty("http.agent");
    }

    /**
     * setup() drives onCreate, where the stub FlutterActivity creates the engine and calls
     * configureFlutterEngine, so channels exist before the messenger is returned.
     */
    static BinaryMessenger launch() {
        return Robolectric.buildActivity(MainActivity.class).setup().get().getFlutterEngine().getDartExecutor().getBinaryMessenger();
    }

    @Test
    public void launchAsksForTheOaidAndStreamsIt() {
        System.setProperty("msa.oaid", "A1B2-oaid");
        assertEquals(List.of("A1B2-oaid"), launch().listen(CHANNELS + "oaid"));
    }

    @Test
    public void deviceWithoutOaidStreamsNullThenALateOaidAndCancelIsLogged() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        BinaryMessenger messenger = activity.getFlutterEngine().getDartExecutor().getBinaryMessenger();
        List<Object> events = messenger.listen(CHANNELS + "oaid");
        // Calls the listener directly as a late SDK answer; the launch already delivered null
        // because msa.oaid is unset.
        activity.OnSupport(true, () -> "late-oaid");
        // Arrays.asList is used because List.of rejects null elements.
        assertEquals(Arrays.asList(null, "late-oaid"), events);
        messenger.cancel(CHANNELS + "oaid");
        assertEquals("onCancel", ShadowLog.getLogsForTag("eventSink onCancel").get(0).msg);
    }

    @Test
    public void initSensorStartsTheTrackerOnTheAppUrlEnabled() {
        assertEquals("success", launch().invokeMethod(CHANNELS + "sensor", "initSensor"));
        // Index 1 because the stub tracker logs init first and setEnabled second.
        assertEquals("enabled true https://tj.analytics.example/sa?project=app_project",
                ShadowLog.getLogsForTag("AnalyticsTracker").get(1).msg);
    }

    @Test
    public void getChannelAnswersTheManifestsChannel() {
        assertEquals("official", launch().invokeMethod(CHANNELS + "channel", "getChannel"));
    }

    @Test
    public void getUserAgentAnswersHttpAgent() {
        System.setProperty("http.agent", "Dalvik/2.1.0 (test)");
        assertEquals("Dalvik/2.1.0 (test)", launch().invokeMethod(CHANNELS + "userAgent", "getUserAgent"));
    }

    @Test
    public void otherMethodsAnswerNotImplemented() {
        BinaryMessenger messenger = launch();
        // getOaid belongs to none of these channels, so each must answer notImplemented.
        for (String channel : List.of("sensor", "channel", "userAgent")) {
            assertEquals(BinaryMessenger.Answer.notImplemented, messenger.invokeMethod(CHANNELS + channel, "getOaid"));
        }
    }
}
