/*
 * Launches MainActivity, prints the OAID events streamed at launch, then invokes each
 * channel:method pair from the comma-separated calls system property, such as sensor:initSensor,
 * printing each answer.
 */
package com.draranor.driverlicense;

import static com.draranor.driverlicense.MainActivityTest.CHANNELS;

import io.flutter.plugin.common.BinaryMessenger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// The Dart side of the start, as the README gives it.
@RunWith(RobolectricTestRunner.class)
public class DartSideExample {

    @Test
    public void run() {
        BinaryMessenger messenger = MainActivityTest.launch();
        System.out.println("oaid events: " + messenger.listen(CHANNELS + "oaid"));
        messenger.cancel(CHANNELS + "oaid");
        // An unset calls property throws NullPointerException here, and a pair without a colon
        // fails at parts[1].
        for (String call : System.getProperty("calls").split(",")) {
            String[] parts = call.split(":");
            System.out.println(call + " -> " + messenger.invokeMethod(CHANNELS + parts[0], parts[1]));
        }
    }
}
