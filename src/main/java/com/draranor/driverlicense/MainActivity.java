/*
 * Bridges native services to the Flutter side of the app over four channels. An event channel
 * streams the OAID, and three method channels start the analytics tracker, read the install
 * channel from manifest metadata and return the system user agent. onCreate starts the identifier
 * SDK with this activity as its listener. OnSupport stores the id and pushes it to the sink once
 * Dart is listening, so the stored field and sink link the SDK callback to the stream.
 */
package com.draranor.driverlicense;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import analytics.tracking.core.AnalyticsTracker;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

import io.flutter.Log;
import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import org.json.JSONException;

public final class MainActivity extends FlutterActivity implements IIdentifierListener {

    private final String sensorChannelName = "com.draranor.driverlicense/sensor";

    private final String channelChannelName = "com.draranor.driverlicense/channel";

    private final String oaidChannelName = "com.draranor.driverlicense/oaid";

    private final String userAgentChannelName = "com.draranor.driverlicense/userAgent";

    /**
     * Last OAID seen; null until OnSupport runs with a non-null supplier.
     */
    private String oaid;

    /**
     * Sink from the most recent onListen; onCancel does not clear it, so later ids still go to it.
     */
    private EventChannel.EventSink oaidSink;

    // Sends the OAID reported by the MSA SDK to the Flutter side when it starts listening.
    private static final class OaidStreamHandler implements EventChannel.StreamHandler {

        private final MainActivity activity;

        OaidStreamHandler(MainActivity mainActivity) {
            this.activity = mainActivity;
        }

        @Override
        public void onListen(Object arguments, EventChannel.EventSink events) {
            if (events != null) {
                // OnSupport pushes an OAID that comes later.
                this.activity.oaidSink = events;
                // Replays the stored id for a listener that subscribes after the SDK has reported;
                // if the SDK has not reported yet, Dart receives null first and the real id later.
                events.success(this.activity.oaid);
            }
            Log.d("eventSink onListen", String.valueOf(events));
        }

        @Override
        public void onCancel(Object arguments) {
            Log.d("eventSink onCancel", "onCancel");
        }
    }

    public final void registerOaidChannel(BinaryMessenger binaryMessenger) {
        // A new handler is built on each call; configureFlutterEngine calls this once per engine.
        new EventChannel(binaryMessenger, this.oaidChannelName).setStreamHandler(new OaidStreamHandler(this));
    }

    private final void initSensor() throws JSONException {
        // Tracking starts only when Dart invokes initSensor, not at activity creation.
        AnalyticsTracker.init(getApplication(), false, "https://tj.analytics.example/sa?project=app_project");
        AnalyticsTracker.getInstance().setEnabled(true);
    }

    private static final void handleSensorCall(MainActivity mainActivity, MethodCall call, MethodChannel.Result result) {
        if ("initSensor".equals(call.method)) {
            try {
                mainActivity.initSensor();
            } catch (JSONException e) {
                // A JSONException escapes as an unchecked exception, so this call never gets a
                // reply.
                throw new RuntimeException(e);
            }
            // Replies only after initialization has returned.
            result.success("success");
            return;
        }
        result.notImplemented();
    }

    private static final void handleChannelCall(MainActivity mainActivity, MethodCall call, MethodChannel.Result result) {
        if ("getChannel".equals(call.method)) {
            try {
                // Any other method name on this channel falls through to notImplemented.
                result.success(mainActivity.getChannel(mainActivity.getApplicationContext()));
            } catch (PackageManager.NameNotFoundException e) {
                throw new RuntimeException(e);
            }
            return;
        }
        result.notImplemented();
    }

    private final String getChannel(Context context) throws PackageManager.NameNotFoundException {
        ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        if (applicationInfo != null) {
            // Returns the SENSORS_CHANNEL metadata value, which is null when the key is absent.
            return applicationInfo.metaData.getString("SENSORS_CHANNEL");
        }
        // Used only when getApplicationInfo returns null; a missing package throws
        // NameNotFoundException instead.
        return "release";
    }

    private static final void handleUserAgentCall(MainActivity mainActivity, MethodCall call, MethodChannel.Result result) {
        if ("getUserAgent".equals(call.method)) {
            result.success(mainActivity.getUserAgent());
        } else {
            result.notImplemented();
        }
    }

    private final String getUserAgent() {
        // Reads the runtime's default HTTP agent string, which may be null.
        return System.getProperty("http.agent");
    }

    @Override
    public void OnSupport(boolean isSupported, IdSupplier idSupplier) {
        // A null supplier leaves the stored id unchanged; isSupported is not checked, so an
        // unsupported device that supplies an object still has getOAID read.
        if (idSupplier == null) {
            return;
        }
        // The SDK may call back off the main thread.
        runOnUiThread(() -> {
            // Runs on the UI thread, the same thread as the channel handlers, so oaid and oaidSink
            // are read and written on one thread.
            this.oaid = idSupplier.getOAID();
            if (this.oaidSink != null) {
                this.oaidSink.success(this.oaid);
            }
        });
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Passing this activity as the listener is what routes the SDK result into OnSupport.
        MdidSdkHelper.InitSdk(getApplicationContext(), true, this);
    }

    @Override
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
        super.configureFlutterEngine(flutterEngine);
        BinaryMessenger binaryMessenger = flutterEngine.getDartExecutor().getBinaryMessenger();
        // Registered after super.configureFlutterEngine, on the same messenger the method channels
        // below use.
        registerOaidChannel(binaryMessenger);
        // Each channel name gets its own handler, and each handler hands the call to a static
        // method along with the outer activity.
        new MethodChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), this.sensorChannelName).setMethodCallHandler(new MethodChannel.MethodCallHandler() {
            @Override
            public final void onMethodCall(MethodCall call, MethodChannel.Result result) {
                MainActivity.handleSensorCall(MainActivity.this, call, result);
            }
        });
        new MethodChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), this.channelChannelName).setMethodCallHandler(new MethodChannel.MethodCallHandler() {
            @Override
            public final void onMethodCall(MethodCall call, MethodChannel.Result result) {
                MainActivity.handleChannelCall(MainActivity.this, call, result);
            }
        });
        new MethodChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), this.userAgentChannelName).setMethodCallHandler(new MethodChannel.MethodCallHandler() {
            @Override
            public final void onMethodCall(MethodCall call, MethodChannel.Result result) {
                MainActivity.handleUserAgentCall(MainActivity.this, call, result);
            }
        });
    }
}
