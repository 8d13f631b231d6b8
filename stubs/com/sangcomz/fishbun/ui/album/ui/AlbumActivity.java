// Stand-in for FishBun's AlbumActivity (FishBun is not served): lets the system picker choose one image and returns its Uri in the ArrayList<Uri> extra "intent_path", or RESULT_CANCELED without a pick.
package com.sangcomz.fishbun.ui.album.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.util.ArrayList;

public class AlbumActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Ignores Fishton settings such as maxCount, unlike FishBun's picker, which follows them.
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            ArrayList<Uri> paths = new ArrayList<>();
            paths.add(data.getData());
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("intent_path", paths));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
