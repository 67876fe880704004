package de.lv.topUnkraut;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;

/**
 * Shows the pictures of one weed, named in IMAGES, in a gallery titled with WEED. A tap on a
 * picture opens it in DisplayImage.
 */
public class ShowGallery extends Activity {

    /**
     * File name of the tapped picture, read by DisplayImage. Empty until a picture is tapped.
     */
    public static String clickedImage = "";

    /**
     * Size a picture is shown at, taken from the screen.
     */
    public static int imageWidth;
    public static int imageHeight;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_gallery);

        Bundle extras = getIntent().getExtras();
        final String weedName = extras.getString("WEED");
        setTitle(weedName);

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        imageWidth = metrics.widthPixels;
        imageHeight = metrics.heightPixels;

        final ImageAdapter imageAdapter = new ImageAdapter(this);
        for (String image : extras.getStringArrayList("IMAGES")) {
            imageAdapter.setImage(image);
        }
        imageAdapter.setLayoutParams(imageWidth, imageHeight);

        Gallery gallery = (Gallery) findViewById(R.id.gallery);
        gallery.setAdapter(imageAdapter);
        gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                clickedImage = imageAdapter.getImages().get(position);
                Intent intent = new Intent(ShowGallery.this, DisplayImage.class);
                intent.putExtra("WEED", weedName);
                startActivity(intent);
            }
        });
    }
}
