package com.badlogic.gdx.service;

/**
 * A command from the game to the activity.
 */
public class Message {
    public final String name;
    public final String text;
    public final String title;
    public final int id;
    public final int level;

    /**
     * Level reports join text, id and level: world1, 2, 5 gives level=start:world1:2:5.
     */
    public Message(String name, String text, String title, int id, int level) {
        this.name = name;
        this.text = text;
        this.title = title;
        this.id = id;
        this.level = level;
    }
}
