package app.birthday;

import c.c.e.b0.b_2;

import java.util.ArrayList;

/**
 * The list comes from the messages key; DataStore starts it empty.
 */
public class MessagesData {

    @b_2("messages")
    public ArrayList<String> messages;
}
