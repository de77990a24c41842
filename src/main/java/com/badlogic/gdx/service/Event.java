package com.badlogic.gdx.service;

/**
 * A notice from the activity to the game.
 */
public class Event {
    public final String name;
    public final String value;

    /**
     * Nothing rejects null, so either field may be null.
     */
    public Event(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
