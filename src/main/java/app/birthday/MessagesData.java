/*
 * Gson model whose messages list maps the JSON key messages.
 */
package app.birthday;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MessagesData {

    @SerializedName("messages")
    public ArrayList<String> messages;
}
