package app.birthday;

import c.c.e.b0.b_2;

/**
 * Fields are read from the JSON keys image, uid and data.
 */
public class UserResponse {
    @b_2("image")
    public String image;

    @b_2("uid")
    public String uid;

    @b_2("data")
    public MessagesData data;
}
