package app.birthday;

import android.widget.Toast;

import com.welmevik.happybirthday.CreateActivity;
import com.welmevik.happybirthday.R;

import h.c0;
import h.d_2;
import h.f_2;

/**
 * Shows the same retry toast and clears CreateActivity's static loading flag on a body-less
 * response and on failure.
 */
public class CreateCallback implements f_2<AddNewResponse> {
    public final CreateActivity activity;
    @Override
    public void a(d_2<AddNewResponse> call, c0<AddNewResponse> response) {

        // a returned body is not handled here and ends in a NullPointerException
        if (response.b != null) {
            throw null;
        }
        Toast.makeText(activity, R.string.please_try_again_still, Toast.LENGTH_SHORT).show();
        CreateActivity.setLoading(false);

    }

    @Override
    public void b(d_2<AddNewResponse> call, Throwable t) {


        Toast.makeText(activity, R.string.please_try_again_still, Toast.LENGTH_SHORT).show();
        CreateActivity.setLoading(false);
    }

    public CreateCallback(CreateActivity activity) {
        this.activity = activity;
    }
}
