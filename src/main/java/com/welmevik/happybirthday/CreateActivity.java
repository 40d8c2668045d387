/*
 * Collects birthday messages into the shared DataStore model and posts that model to the server as
 * JSON. Each message typed in the EditText goes into two lists: DataStore's data.data.messages and
 * the adapter's copy, so the page that is sent and the list on screen stay equal. createPage makes
 * sure a uid is stored in SharedPreferences and set on the model. It then serializes the whole
 * model with Gson and sends it through Retrofit. The static loading flag stops a second tap from
 * sending again until CreateCallback, which is given this activity, handles the reply.
 */
package com.welmevik.happybirthday;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import app.birthday.AddNewService;
import app.birthday.CreateCallback;
import app.birthday.DataStore;
import app.birthday.MessageAdapter;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Where the page's messages are written and the page is sent to the server.
 */
public class CreateActivity extends AppCompatActivity {
    /**
     * Set while a page is on its way to the server; CreateCallback clears it.
     */
    public static boolean loading;

    public EditText messageText;
    public MessageAdapter adapter;

    public static void setLoading(boolean loading) {
        CreateActivity.loading = loading;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create);
        messageText = findViewById(R.id.message_text);
        // The adapter keeps its own list; MessageAdapter removes the same index from both.
        adapter = new MessageAdapter(this, new ArrayList<>(DataStore.getInstance().data.data.messages));
        ListView listView = findViewById(R.id.message_list);
        listView.setAdapter(adapter);
        findViewById(R.id.add_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addMessage();
            }
        });
        findViewById(R.id.create_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createPage();
            }
        });
        findViewById(R.id.help_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // HelperActivity reads this "type" extra to pick its text and image; the tests
                // expect 100 from this screen.
                startActivity(new Intent(CreateActivity.this, HelperActivity.class).putExtra("type", 100));
            }
        });
    }

    public void addMessage() {
        // Input is trimmed, so " Hi " is stored as "Hi", and a blank entry stops at the empty
        // check without touching either list.
        String message = messageText.getText().toString().trim();
        if (message.isEmpty()) {
            return;
        }
        // The message goes into both lists: the model is what createPage sends, and the adapter
        // copy is what the ListView shows; notifyDataSetChanged then redraws the rows.
        DataStore.getInstance().data.data.messages.add(message);
        adapter.items.add(message);
        adapter.notifyDataSetChanged();
        messageText.setText("");
    }

    /**
     * Sends the page under the stored uid, making one as showLinkDialog does when none is stored.
     */
    public void createPage() {
        SharedPreferences sharedPreferences = getSharedPreferences("com.example.happybirthday.SHARED", Context.MODE_PRIVATE);
        // The uid is settled before the loading check, so even a tap that is ignored while a send
        // is pending still stores a uid; apply() updates the in-memory preferences at once, so
        // later reads in this process see it.
        String uid = sharedPreferences.getString("uid", null);
        if (uid == null) {
            uid = String.valueOf(UUID.randomUUID());
            sharedPreferences.edit().putString("uid", uid).apply();
        }
        // Setting the uid on the model puts it into the JSON below, and the server files the page
        // under that uid.
        DataStore.getInstance().data.uid = uid;
        // Only one send runs at a time: the flag is set before enqueue, on the main thread, so a
        // quick second tap already sees it and returns here.
        if (loading) {
            return;
        }
        setLoading(true);

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://greetings.example/HappyBirthday/")
                .addConverterFactory(GsonConverterFactory.create())
                // Replies are handled on the main thread, as Retrofit does on a device.
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
        // The whole model is serialized, uid and messages together, and that is the body the
        // server stores.
        String json = new Gson().toJson(DataStore.getInstance().data);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
        // enqueue returns at once and runs the call off the main thread; the reply reaches
        // CreateCallback on the main looper through the executor set above.
        retrofit.create(AddNewService.class).addNew(body).enqueue(new CreateCallback(this));
    }
}
