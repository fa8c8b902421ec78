/*
 * Adapts parallel arrays of image URLs and names to rows built from item_frame. Each row is sizex
 * by sizey, with the image filling it. Images are loaded through an ImageLoader created from the
 * application context. The row count equals link.length, and both getItem and getItemId return the
 * position itself.
 */
package com.renronex;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.global.stylecollage.R;

public class BanerAdapter extends BaseAdapter {
   
    private Context activity;
    private String[] link;
 
    /**
     * The inflater is static, so each new adapter overwrites it with one from its own context.
     */
    private static LayoutInflater inflater=null;
    public ImageLoader imageLoader; 
    int sizex ; 
    int sizey;
    private String [] name;
    public BanerAdapter(Context context, String[] links, String[] name, int sizex, int sizeY) {
        activity = context;
        
        this.link = links;
        this.sizex = sizex ;
        this.sizey = sizeY;
        this.name = name;
        inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        imageLoader=new ImageLoader(activity.getApplicationContext());
    }

    public int getCount() {
        return link.length;
    }

    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View vi=convertView;
        // A recycled view is reused as-is, so all sizing below is reapplied on every call.
        if(convertView==null)
            vi = inflater.inflate(R.layout.item_frame, null);
        FrameLayout layoutRot = (FrameLayout) vi.findViewById(R.id.layout_item);
        layoutRot.getLayoutParams().width = sizex;
		layoutRot.getLayoutParams().height = sizey;
		

		
	
				
        ImageView image=(ImageView)vi.findViewById(R.id.icon); 
        // The image gets fresh params the same size as the row, centred horizontally, and then its
        // URL is handed to the ImageLoader.
        FrameLayout.LayoutParams parImage = new FrameLayout.LayoutParams((int)sizex,(int)sizey);
		
		parImage.gravity = Gravity.CENTER_HORIZONTAL;
		
		image.setLayoutParams(parImage);
		
		
        imageLoader.DisplayImage(link[position], image);
        return vi;
    }
}
