/*
 * Shows a single weed original as a bitmap in the layout's image view: the WEED extra becomes the
 * title and the IMAGE extra names the file under Weeds/Originals in the assets. The options menu
 * opens the app's other screens.
 */
package de.lv.topUnkraut;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

public class ImageDetailActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_detail_layout);

        Bundle bundle = getIntent().getExtras();
        setTitle(bundle.getString("WEED"));
        // Both extras are read from the intent's bundle, so starting this activity without extras
        // throws.
        String image = "Weeds/Originals/" + bundle.getString("IMAGE");
        ImageView iv = (ImageView)this.findViewById(R.id.imageViewWeedOriginal);
        try {
            // If the asset cannot be opened, the stack trace is printed and the view keeps
            // whatever the layout gave it.
            iv.setImageBitmap(getBitmapFromAsset(image));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    /**
     * Each of the four menu ids starts its screen and returns true; any other id falls through to
     * the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        if (item.getItemId() == R.id.menu_recommendations) {
            startActivity(new Intent(this, RecommendationActivity.class));
            return true;
        } else if (item.getItemId() == R.id.menu_product_search) {
            startActivity(new Intent(this, ProductSearchActivity.class));
            return true;
        } else if (item.getItemId() == R.id.menu_informations) {
            startActivity(new Intent(this, InformationsActivity.class));
            return true;
        } else if (item.getItemId() == R.id.menu_subscription) {
            startActivity(new Intent(this, SubscriptionActivity.class));
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Get Bitmap from file in assets
     * @param filename Name of file
     * @return Bitmap
     * @throws IOException
     */
    private Bitmap getBitmapFromAsset(String filename) throws IOException {
        AssetManager assetManager = getAssets();
        InputStream istr = assetManager.open(filename);
        // The stream is closed after decoding; if opening fails, the IOException goes to the
        // caller.
        Bitmap bitmap = BitmapFactory.decodeStream(istr);
        istr.close();
        return bitmap;
    }
}
