/*
 * Shows an error screen whose one button opens this app's own store listing, built from the
 * package name, trying the market scheme first and falling back to the web page.
 */
package veltarex.landcalculator.measuremap.gpsfieldgeo.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import veltarex.landcalculator.measuremap.gpsfieldgeo.R;

public class ErrorActivity extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_error);

        Button reinstallButton = findViewById(R.id.button_reinstall);
        reinstallButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                try {
                    // Only an installed store app handles the market URI; if none does,
                    // startActivity throws ActivityNotFoundException, which sends control to the
                    // fallback.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                } catch (ActivityNotFoundException anfe) {
                    // The https form opens the same listing in a browser; nothing catches a
                    // failure here.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                }
            }
        });
    }
}
