/*
 * Wraps a CreateActivity reference as a CreateListener and declares no methods of its own.
 */
package app.birthday;

import com.welmevik.happybirthday.CreateActivity;

public class CreateActivityRef implements CreateListener {
    public final CreateActivity activity;

    public CreateActivityRef(CreateActivity activity) {
        this.activity = activity;
    }
}
