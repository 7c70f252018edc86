/*
 * Shows the about screen: a toolbar titled with the about string, whose up arrow goes back, and
 * one text view holding the app description followed by the app name and the build's version name.
 */
package com.solmevex.election2073.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.solmevex.election2073.BuildConfig;
import com.solmevex.election2073.R;

/**
 * Says what the app is and which version is installed.
 */
public class AboutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar() returns the toolbar set on the line above, so the title and up
        // arrow apply to it.
        getSupportActionBar().setTitle(R.string.about);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        TextView textViewAbout = findViewById(R.id.textView_about);
        // A blank line separates the description from the name and version, which are joined by
        // one space.
        textViewAbout.setText(getString(R.string.about_app) + "\n\n" + getString(R.string.app_name) + " " + BuildConfig.VERSION_NAME);
    }
}
