/*
 * Lazily created, process-wide holder of a UserResponse whose messages list starts empty, so
 * callers can read data.data.messages without null checks.
 */
package app.birthday;

import java.util.ArrayList;

public class DataStore {
    public static DataStore instance;

    public DataStore() {
        data = new UserResponse();
        data.data = new MessagesData();
        data.data.messages = new ArrayList<>();
    }

    public static DataStore getInstance() {
        if (instance == null) {
            instance = new DataStore();
        }

        return instance;
    }

    public UserResponse data;
}
