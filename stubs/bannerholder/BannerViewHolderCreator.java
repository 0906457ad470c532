// Stands in for ConvenientBanner's holder creator: gives the banner a new holder for each page.
package bannerholder;

public interface BannerViewHolderCreator {
    BannerViewHolder createHolder();
}
