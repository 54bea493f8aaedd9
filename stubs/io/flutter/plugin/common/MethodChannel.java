// Stand-in for the Flutter engine's method channel.
package io.flutter.plugin.common;

public class MethodChannel {

    MethodCallHandler handler;

    public MethodChannel(BinaryMessenger messenger, String name) {
        messenger.channels.put(name, this);
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        this.handler = handler;
    }

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    /**
     * Lacks the error callback Flutter's Result has.
     */
    public interface Result {
        void success(Object result);

        void notImplemented();
    }
}
