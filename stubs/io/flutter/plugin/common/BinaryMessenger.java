// Stand-in for the Flutter engine's messenger: keeps each channel under its name, and
// carries the Dart side's calls to them as plain Java objects, with no arguments and no codec.
package io.flutter.plugin.common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BinaryMessenger {

    public enum Answer { notImplemented }

    final Map<String, Object> channels = new HashMap<>();

    public Object invokeMethod(String channel, String method) {
        Object[] answer = new Object[1];
        ((MethodChannel) channels.get(channel)).handler.onMethodCall(new MethodCall(method), new MethodChannel.Result() {
            @Override
            public void success(Object result) {
                answer[0] = result;
            }

            @Override
            public void notImplemented() {
                answer[0] = Answer.notImplemented;
            }
        });
        return answer[0];
    }

    public List<Object> listen(String channel) {
        List<Object> events = new ArrayList<>();
        ((EventChannel) channels.get(channel)).handler.onListen(null, events::add);
        return events;
    }

    public void cancel(String channel) {
        ((EventChannel) channels.get(channel)).handler.onCancel(null);
    }
}
