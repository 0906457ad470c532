/*
 * Pages a list of PhotoView instances using the generic view pager adapter unchanged.
 */
package app.adapter;

import com.mirorix.ybsflz.view.PhotoView;

import java.util.List;

public class PhotoPagerAdapter extends PagerViewAdapter<PhotoView> {
    public PhotoPagerAdapter(List<PhotoView> views) {
        super(views);
    }
}
