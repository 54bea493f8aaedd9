// Stand-in for the Flutter engine's event channel.
package io.flutter.plugin.common;

public class EventChannel {

    StreamHandler handler;

    /**
     * Registers at construction; Flutter registers only in setStreamHandler.
     */
    public EventChannel(BinaryMessenger messenger, String name) {
        messenger.channels.put(name, this);
    }

    public void setStreamHandler(StreamHandler handler) {
        this.handler = handler;
    }

    public interface StreamHandler {
        void onListen(Object arguments, EventSink events);

        void onCancel(Object arguments);
    }

    public interface EventSink {
        void success(Object event);
    }
}
