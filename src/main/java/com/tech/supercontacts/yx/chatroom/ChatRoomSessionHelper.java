package com.tech.supercontacts.yx.chatroom;

/**
 * Customisation of the chat room screens.
 */
public class ChatRoomSessionHelper {

    /**
     * The app opens no chat rooms, so there is nothing to customise.
     */
    public static void init() {
    }
}
