package com.badlogic.gdx.service;

/**
 * Carries the game's messages to the activity, on the sender's thread.
 */
public class MessageCenter {
    public interface Listener {
        void onMessage(Message message);
    }

    private static volatile Listener listener;

    public static void setListener(Listener newListener) {
        listener = newListener;
    }

    public static void send(Message message) {
        // Read once into a local, so a concurrent setListener cannot null it between the check and
        // the call. With no listener the message is dropped.
        Listener current = listener;
        if (current != null) {
            current.onMessage(message);
        }
    }
}
