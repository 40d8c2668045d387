/*
 * Shows a help page: the int extra "type" picks one text and image pair from the resources and
 * puts them into the layout's text and image views.
 */
package com.welmevik.happybirthday;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class HelperActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_helper);
        //Bundleda neyin içerisinde olduğuna bakıyoruz. Geri dönen tip göre açıklama yazısı belirliyoruz.
        String string0 = getString(R.string.can_set_link_name);
        String string1 = getString(R.string.can_btn_turnon_light);
        String string2 = getString(R.string.can_btn_play_music);
        String string3 = getString(R.string.can_btn_decorate);
        String string4 = getString(R.string.can_btn_fly_ballons);
        String string5 = getString(R.string.can_btn_show_cake);
        String string6 = getString(R.string.can_btn_light_canle);
        String string7 = getString(R.string.can_btn_just_text);
        String string8 = getString(R.string.can_btn_gets_messages);
        String string100 = getString(R.string.can_btn_add_messages);
        String string200 = getString(R.string.can_btn_set_photo);

        // A missing extra gives 0, which shows the page-title help.
        int type = getIntent().getIntExtra("type", 0);
        TextView textView = findViewById(R.id.textView_helper);
        ImageView imageView = findViewById(R.id.imageView2);
        // Only 0 to 8, 100 and 200 are handled; any other value hits no case, so the text and
        // image keep whatever the layout defines.
        switch (type) {
            case 0:
                textView.setText(string0);
                imageView.setImageResource(R.drawable.page_title);
                // Only this case changes the scale type, and it fits the image to the start edge;
                // the other cases keep the layout's setting.
                imageView.setScaleType(ImageView.ScaleType.FIT_START);

                break;
            case 1:
                textView.setText(string1);
                imageView.setImageResource(R.drawable.turn_on_light);
                break;
            case 2:
                textView.setText(string2);
                imageView.setImageResource(R.drawable.play_music);
                break;
            case 3:
                textView.setText(string3);
                imageView.setImageResource(R.drawable.lets_decorate);
                break;
            case 4:
                textView.setText(string4);
                imageView.setImageResource(R.drawable.fly_balloons);
                break;
            case 5:
                textView.setText(string5);
                imageView.setImageResource(R.drawable.show_cake);
                break;
            case 6:
                textView.setText(string6);
                imageView.setImageResource(R.drawable.light_candle);
                break;
            case 7:
                textView.setText(string7);
                imageView.setImageResource(R.drawable.happy_birthday);
                break;
            case 8:
                textView.setText(string8);
                imageView.setImageResource(R.drawable.messages_for_you);
                break;
            case 100:
                textView.setText(string100);
                imageView.setImageResource(R.drawable.message2);
                break;
            case 200:
                textView.setText(string200);
                imageView.setImageResource(R.drawable.add_photo);
                break;
        }
    }
}
