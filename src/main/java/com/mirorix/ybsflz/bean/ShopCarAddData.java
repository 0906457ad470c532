package com.mirorix.ybsflz.bean;

/** Answer to adding to the cart. */
public class ShopCarAddData {
}
