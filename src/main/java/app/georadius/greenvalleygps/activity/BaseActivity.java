package app.georadius.greenvalleygps.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.georadius.greenvalleygps.R;

/** Screens that extend this one inflate their own layout into its content_frame. */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
    }
}
