// Stands in for ConvenientBanner's holder creator: gives the banner a new holder for each page.
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator {
    Holder createHolder();
}
