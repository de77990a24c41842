// Stand-in for Unity's player: no Unity engine runs here, so each message to the game is printed.
package com.unity3d.player;

public class UnityPlayer {
    /**
     * Prints instead of delivering the message to the named game object, as Unity does.
     */
    public static void UnitySendMessage(String object, String method, String message) {
        System.out.println("UnitySendMessage\t" + object + "\t" + method + "\t" + message);
    }
}
