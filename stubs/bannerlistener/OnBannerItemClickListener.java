// Stands in for ConvenientBanner's page click listener.
package bannerlistener;

public interface OnBannerItemClickListener {
    void onItemClick(int position);
}
