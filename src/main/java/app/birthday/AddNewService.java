package app.birthday;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * One call to addNew.php taking a single RequestBody; results come back as AddNewResponse.
 */
public interface AddNewService {
    @POST("addNew.php")
    Call<AddNewResponse> addNew(@Body RequestBody body);
}
