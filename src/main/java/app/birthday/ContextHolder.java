package app.birthday;

import android.content.Context;

import c.c.b.b.a.k;

/**
 * Holds the client and a Context; the static instance slot is not set by the constructor.
 */
public class ContextHolder {
    public k client;

    public Context context;

    public static ContextHolder instance;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
