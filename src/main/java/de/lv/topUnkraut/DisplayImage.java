/*
 * Shows one weed image in a zoomable WebView, titles the activity with the WEED extra and loads
 * the file named by ShowGallery.clickedImage from the bundled originals folder.
 */
package de.lv.topUnkraut;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Gallery;

public class DisplayImage extends Activity {
    public static WebView Image;
    private WebSettings wSet;

    // Load clicked image
    private void loadImage() {
        try {
            // A non-empty name is turned into an asset URL under Weeds/Originals; otherwise the
            // WebView is destroyed before it is set as content.
            if (!ShowGallery.clickedImage.equals("")) {
                Image.loadUrl("file:///android_asset/Weeds/Originals/" + ShowGallery.clickedImage);
            } else {
                Image.destroy();
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        String weedName = bundle.getString("WEED");
        setTitle(weedName);

        Image = new WebView(getBaseContext());
        // The view takes the width and height stored in ShowGallery.
        Image.setLayoutParams(new Gallery.LayoutParams(ShowGallery.imageWidth, ShowGallery.imageHeight));
        wSet = Image.getSettings();
        wSet.setJavaScriptEnabled(false);
        wSet.setSupportZoom(true);
        wSet.setBuiltInZoomControls(true);
        wSet.setSavePassword(false);
        wSet.setSaveFormData(false);
        wSet.setDefaultTextEncodingName("utf-8");

        // calling the loadImage() method
        loadImage();
        setContentView(Image);
    }
}
