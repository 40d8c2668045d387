/*
 * Gson model of a user reply: image, uid and the nested messages data.
 */
package app.birthday;

import com.google.gson.annotations.SerializedName;

public class UserResponse {
    @SerializedName("image")
    public String image;

    @SerializedName("uid")
    public String uid;

    @SerializedName("data")
    public MessagesData data;
}
