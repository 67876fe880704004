/*
 * Feeds a Gallery with image views built from file names of the bundled weed originals. Callers
 * add names with setImage, may set size and scale type, and clear everything with emptyList; each
 * add or clear calls notifyDataSetChanged so the gallery refreshes. Only the file-name list drives
 * getCount and getView, and each getView decodes its bitmap from the assets anew.
 */
package de.lv.topUnkraut;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class ImageAdapter extends BaseAdapter {
    static private final String TAG = "ImageAdapter";

    public static final int LAYOUT_DEFAULT_WIDTH = 800;
    public static final int LAYOUT_DEFAULT_HEIGHT = 800;

    public static final ImageView.ScaleType IMAGE_DEFAULT_SCALE_TYPE = ImageView.ScaleType.FIT_XY;

    int mGalleryItemBackground;
    private Context mContext;
    private ArrayList<Bitmap> imageBitmaps = new ArrayList<Bitmap>();
    private ArrayList<Uri> imageUris = new ArrayList<Uri>();
    private ArrayList<String> images = new ArrayList<String>();
    /**
     * Gallery item size in pixels, 800 by 800 until setLayoutParams changes it.
     */
    private int layoutWidth = LAYOUT_DEFAULT_WIDTH;
    private int layoutHeight = LAYOUT_DEFAULT_HEIGHT;
    private ImageView.ScaleType imageScaleType = IMAGE_DEFAULT_SCALE_TYPE;

    /**
     * @param c
     */
    public ImageAdapter(Context c) {
        mContext = c;
    }

    /*
     * (non-Javadoc)
     *
     * @see android.widget.Adapter#getCount()
     */
    public int getCount() {
        return images.size();
    }

    /*
     * (non-Javadoc)
     *
     * @see android.widget.Adapter#getItem(int)
     */
    public Object getItem(int position) {
        // Returns the position itself rather than stored data, and getItemId does the same, so ids
        // equal positions.
        return position;
    }

    /**
     * Setze Bilder
     * @param image
     */
    public void setBitmap(Bitmap image) {
        imageBitmaps.add(image);
        notifyDataSetChanged();
    }

    /**
     * Setze Uris
     * @param image
     */
    public void setUri(Uri image) {
        imageUris.add(image);
        notifyDataSetChanged();
    }

    /**
     * Setze Dateinamen
     * @param filename
     */
    public void setImage(String filename){
        // Empty names are skipped and never become gallery items; a null filename throws here.
        if(!filename.equals(""))
        {
            images.add(filename);
            notifyDataSetChanged();
        }
    }

    public ArrayList<String> getImages()
    {
        // Returns the adapter's own list, so changes the caller makes to it change the items
        // without a notifyDataSetChanged call.
        return images;
    }

    /**
     * Leert alle Listen
     */
    public void emptyList() {
        imageBitmaps.clear();
        imageUris.clear();
        images.clear();
        notifyDataSetChanged();
    }

    /**
     * Setze Layout parameter
     * @param width Breite
     * @param height Höhe
     */
    public void setLayoutParams(int width, int height) {
        // Only positive values replace the current size, so setLayoutParams(0, 600) keeps the
        // width at 800 and sets the height to 600.
        if (width > 0)
            layoutWidth = width;

        if (height > 0)
            layoutHeight = height;
    }

    /**
     * Setze ScaleType
     * @param type ScaleType
     */
    public void setImageScaleType(ImageView.ScaleType type) {
        imageScaleType = type;
    }

    /**
     * Create Bitmap of file
     *
     * @param filename
     * @return file
     */
    private Bitmap getImageBitmap(String filename) {
        Bitmap bm = null;
        try {
            InputStream in = mContext.getAssets().open(filename);
            BufferedInputStream bis = new BufferedInputStream(in);

            bm = BitmapFactory.decodeStream(bis);
            bis.close();
            in.close();
        } catch (IOException e) {
            // On an IOException the error is logged and null is returned, so that item shows no
            // bitmap.
            Log.e(TAG, e.getLocalizedMessage());
        }
        return bm;
    }

    /*
     * (non-Javadoc)
     *
     * @see android.widget.Adapter#getView(int, android.view.View,
     * android.view.ViewGroup)
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new ImageView is created on every call instead of reusing convertView, and its bitmap
        // is read from Weeds/Originals plus the stored name; the position must be below getCount.
        ImageView i = new ImageView(mContext);

        if(images.get(position) != null)
        {
            i.setImageBitmap(getImageBitmap("Weeds/Originals/" + images.get(position)));
        }

        i.setLayoutParams(new Gallery.LayoutParams(layoutWidth, layoutHeight));
        i.setScaleType(imageScaleType);
        i.setBackgroundColor(Color.parseColor("#000000"));

        return i;
    }

    /*
     * (non-Javadoc)
     *
     * @see android.widget.Adapter#getItemId(int)
     */
    public long getItemId(int position) {
        return position;
    }
}
