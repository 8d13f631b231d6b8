/*
 * Builds the File for an image named by fileName inside an examplestudio_images folder, creating
 * the folder if needed. usePublicDirectory chooses between the shared Pictures directory and the
 * app's own external Pictures directory. Set both fields before calling getImageFile.
 */
package veltarex.landcalculator.measuremap.gpsfieldgeo.customs;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;

public final class ImageSaver {
    public String fileName = "image.png";
    public Context context;
    public boolean usePublicDirectory = false;

    public ImageSaver(Context context) {
        this.context = context;
    }

    public final File getImageFile() {
        File file;
        if (this.usePublicDirectory) {
            file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                    "examplestudio_images");
            // mkdirs also returns false when the folder already exists, so this log appears on any
            // call after the folder exists.
            if (!file.mkdirs()) {
                Log.e("ImageSaver", "Directory not created");
            }
            if (!file.exists()) {
                file.mkdir();
            }
        }else{
            file = new File(this.context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/examplestudio_images");
            if (!file.exists()) {
                file.mkdir();
            }
        }
        // Only the folder is created here; the image file itself is not written or created.
        return new File(file, this.fileName);
    }



}
