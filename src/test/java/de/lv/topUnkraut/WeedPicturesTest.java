/*
 * Checks the picture paths. A weed thumbnail, in both the weeds list and the effective-against
 * list, opens a gallery titled with that weed. A gallery tap opens one picture, by its asset URL,
 * in DisplayImage. A weed without a thumbnail opens nothing, and ImageDetailActivity shows a
 * single named image.
 */
package de.lv.topUnkraut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WeedPicturesTest {

    /**
     * Clicks the image inside a freshly built row, not the row itself, so it goes through the
     * thumbnail's own click handler and not the list item click.
     */
    private static void tapThumbnail(ListView list, int position) {
        list.getAdapter().getView(position, null, list).findViewById(R.id.imageViewWeed).performClick();
    }

    /**
     * These extras select the same category, crop and sub-crop whose weed rows the thumbnail tests
     * index into.
     */
    private static RecommendationWeedsActivity weeds() {
        return TestSupport.start(RecommendationWeedsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RecommendationWeedsActivity.class)
                        .putExtra("CULTURE_CATEGORY_ID", 1).putExtra("CULTURE_ID", 1)
                        .putExtra("SUBCULTURE_ID", 1));
    }

    @Test
    public void thumbnailOpensTheWeedsGalleryAndATapShowsThePictureFullSize() {
        RecommendationWeedsActivity weeds = weeds();
        tapThumbnail(weeds.getListView(), 0); // Ackerfuchsschwanz
        ShowGallery gallery = TestSupport.follow(weeds, ShowGallery.class);
        assertEquals("Ackerfuchsschwanz", gallery.getTitle().toString());

        // Its third picture name is empty and is left out.
        Gallery pictures = gallery.findViewById(R.id.gallery);
        assertEquals(2, pictures.getAdapter().getCount());
        // The view passed may be null here. Position 1 is the second picture, which loads the file
        // with suffix _2.
        pictures.performItemClick(null, 1, 1);
        DisplayImage picture = TestSupport.follow(gallery, DisplayImage.class);
        assertEquals("Ackerfuchsschwanz", picture.getTitle().toString());
        // The URL is read from the shadow of DisplayImage's static Image field, which records what
        // was loaded last.
        assertEquals("file:///android_asset/Weeds/Originals/ackerfuchsschwanz_2.jpg",
                shadowOf(DisplayImage.Image).getLastLoadedUrl());
    }

    @Test
    public void weedWithoutThumbnailOpensNoGallery() {
        RecommendationWeedsActivity weeds = weeds();
        // A tap on this thumbnail must not start any activity.
        tapThumbnail(weeds.getListView(), 2); // Kamille, shown with spaceImage.jpg
        assertNull(shadowOf(weeds).getNextStartedActivity());
    }

    @Test
    public void effectiveAgainstThumbnailOpensTheGalleryAndImageDetailShowsOnePicture() {
        EffectiveAgainstActivity against = TestSupport.start(EffectiveAgainstActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EffectiveAgainstActivity.class)
                        .putExtra("PRODUCT_ID", 1).putExtra("PRODUCT_NAME", "Beispielmittel A"));
        tapThumbnail(against.getListView(), 1); // Windhalm
        ShowGallery gallery = TestSupport.follow(against, ShowGallery.class);
        assertEquals("Windhalm", gallery.getTitle().toString());
        assertEquals(1, ((Gallery) gallery.findViewById(R.id.gallery)).getAdapter().getCount());

        // Started directly with a weed name and a file name, without going through the gallery.
        ImageDetailActivity detail = TestSupport.start(ImageDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ImageDetailActivity.class)
                        .putExtra("WEED", "Windhalm").putExtra("IMAGE", "windhalm_1.jpg"));
        assertEquals("Windhalm", detail.getTitle().toString());
        ImageView original = detail.findViewById(R.id.imageViewWeedOriginal);
        // Checks that the decoded picture was set, by the width of its bitmap.
        assertEquals(320, ((BitmapDrawable) original.getDrawable()).getBitmap().getWidth());
    }
}
