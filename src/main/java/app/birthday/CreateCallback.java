package app.birthday;

import android.content.Intent;
import android.widget.Toast;

import com.welmevik.happybirthday.CreateActivity;
import com.welmevik.happybirthday.DemoActivity;
import com.welmevik.happybirthday.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the same retry toast and clears CreateActivity's static loading flag on a body-less
 * response and on failure.
 * A reply with a body clears the flag too and opens DemoActivity.
 */
public class CreateCallback implements Callback<AddNewResponse> {
    public final CreateActivity activity;
    @Override
    public void onResponse(Call<AddNewResponse> call, Response<AddNewResponse> response) {

        CreateActivity.setLoading(false);
        if (response.body() != null) {
            activity.startActivity(new Intent(activity, DemoActivity.class));
            return;
        }
        Toast.makeText(activity, R.string.please_try_again_still, Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onFailure(Call<AddNewResponse> call, Throwable t) {


        Toast.makeText(activity, R.string.please_try_again_still, Toast.LENGTH_SHORT).show();
        CreateActivity.setLoading(false);
    }

    public CreateCallback(CreateActivity activity) {
        this.activity = activity;
    }
}
