/*
 * Lists a vehicle's pictures, each row showing date and time above the picture fetched from its
 * URL. bind clears the image and tags the view with the URL. It then starts a thread that
 * downloads and decodes the picture. The bitmap is posted back to the main thread and set only if
 * the view's tag still holds that URL.
 */
package app.georadius.greenvalleygps.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.georadius.greenvalleygps.R;
import app.georadius.greenvalleygps.dao_class.DevicepictureDatum;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.List;

/** A vehicle's pictures, each loaded from its URL on a thread of its own. */
public class CameraAdapter extends FilterableAdapter<DevicepictureDatum> {

    public CameraAdapter(Context context, List<DevicepictureDatum> list) {
        super(context, list, R.layout.camera_row);
    }

    @Override
    String filterText(DevicepictureDatum item) {
        // The row shows this same text, so filtering matches what the user reads.
        return item.getDate() + " " + item.getTime();
    }

    @Override
    void bind(View row, DevicepictureDatum item) {
        ((TextView) row.findViewById(R.id.dateTimeTextView)).setText(filterText(item));
        ImageView pictureImageView = row.findViewById(R.id.pictureImageView);
        // Removes the picture left from the row's previous item until the new one arrives.
        pictureImageView.setImageDrawable(null);
        pictureImageView.setTag(item.getPicture());
        new Thread(() -> {
            // Stays null when the download fails; decodeStream also gives null for bytes that are
            // not an image, and null leaves the view empty.
            Bitmap bitmap = null;
            try (InputStream in = new URL(item.getPicture()).openStream()) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                Log.e("CameraAdapter", "picture " + item.getPicture(), e);
            }
            Bitmap picture = bitmap;
            // The row may have been bound to another picture meanwhile.
            new Handler(Looper.getMainLooper()).post(() -> {
                // When a recycled row has since been tagged with another URL, this late bitmap is
                // dropped instead of covering the newer picture.
                if (item.getPicture().equals(pictureImageView.getTag())) {
                    pictureImageView.setImageBitmap(picture);
                }
            });
        }).start();
    }
}
