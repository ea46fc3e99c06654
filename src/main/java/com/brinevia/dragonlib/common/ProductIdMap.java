package com.brinevia.dragonlib.common;

import java.util.HashMap;

/**
 * Product ids of the game mapped to the channel's.
 */
public class ProductIdMap {
	private final HashMap<String, String> productIds = new HashMap<String, String>();

	/**
	 * Adds to the ids already held; a key given again replaces its earlier value.
	 */
	public void initProductID(HashMap<String, String> productMap) {
		productIds.putAll(productMap);
	}
}
