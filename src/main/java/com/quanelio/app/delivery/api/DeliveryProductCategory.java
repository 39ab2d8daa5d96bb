/*
 * Read-only product category: a name, image and description, its DeliveryProduct list, an ordering
 * key, a detail block, and singular and plural confirmation texts.
 */
package com.quanelio.app.delivery.api;

import com.quanelio.core.api.php.PhpString;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DeliveryProductCategory {

	private String image;

	private String name;
	/**
	 * product category description used on product info dialog
	 */
	private String description;

	/**
	 * Each DeliveryProduct carries its own sequence, which is separate from the category sequence
	 * below.
	 */
	private List<DeliveryProduct> products;

	/**
	 * category detail (thermotanks info)
	 */
	@SerializedName("detail")
	private Promo promo;

	/**
	 * category ordering
	 */
	private PhpString sequence;

	/**
	 * Singular purchase modal text
	 */
	@SerializedName("confirm_purchase_singular")
	private String confirmSingle;

	/**
	 * Plural purchase modal text
	 */
	@SerializedName("confirm_purchase_plural")
	private String confirmMultiple;

	public String image() {
		return image;
	}

	public String name() {
		return name;
	}

	public List<DeliveryProduct> products() {
		return products;
	}

	public PhpString sequence() {
		return sequence;
	}

	/**
	 * Filled from the JSON key detail, not promo.
	 */
	public Promo promo() {
		return promo;
	}

	/**
	 * Text for a single purchase, paired with confirmMultiple for the plural; choosing between the
	 * two is left to the caller.
	 */
	public String confirmSingle() {
		return confirmSingle;
	}

	public String confirmMultiple() {
		return confirmMultiple;
	}

	public String description() {
		return description;
	}

	/**
	 * Title, description and list of image strings of the detail block.
	 */
	public static class Promo {

		private String title;

		private String description;

		private List<String> images;

		public String title() {
			return title;
		}

		public String description() {
			return description;
		}

		public List<String> images() {
			return images;
		}
	}
}
