// Stand-in for the Flutter engine's activity: creates the engine and hands it to y.
package io.flutter.embedding.android;

import android.app.Activity;
import android.os.Bundle;

import io.flutter.embedding.engine.FlutterEngine;

public class d_2 extends Activity {

    private FlutterEngine flutterEngine;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        flutterEngine = new FlutterEngine();
        y(flutterEngine);
    }

    public void y(FlutterEngine flutterEngine) {
    }

    public FlutterEngine getFlutterEngine() {
        return flutterEngine;
    }
}
