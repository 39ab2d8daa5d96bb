/*
 * Read-only product entry of a delivery catalog. Several JSON keys are renamed to shorter field
 * names, and flags and numbers are wrapped in the Php types.
 */
package com.quanelio.app.delivery.api;

import com.quanelio.core.api.php.PhpBool;
import com.quanelio.core.api.php.PhpInt;
import com.quanelio.core.api.php.PhpString;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

public class DeliveryProduct {

	/**
	 * product id
	 */
	@SerializedName("productCode")
	private String id;

	/**
	 * product name
	 */
	@SerializedName("productName")
	private String name;

	private String description;

	@SerializedName("productPicture")
	private String image;

	/**
	 * A PhpInt, unlike maxQuantity, which is a plain int and reads 0 when its key is absent.
	 */
	private PhpInt quantity;

	private PhpBool showCheck;

	/**
	 * product ordering
	 */
	private PhpString sequence;

	/**
	 * is product enabled to be added to delivery?
	 */
	private PhpBool enabled;

	/**
	 * is product a termobottle?
	 */
	@SerializedName("additionalProduct")
	private PhpBool isThermalBottle;

	/**
	 * product price / unitaryprice
	 */
	private String price;

	/**
	 * product purchase limit
	 */
	private int maxQuantity;

	private String family;

	private PhpBool isInPlan;

	/**
	 * product volume
	 */
	private JsonElement volume_out_of_3;

	/**
	 * product intensity
	 */
	private JsonElement intensity_out_of_5;

	public String id() {
		return id;
	}

	public String name() {
		return name;
	}

	public String description() {
		return description;
	}

	public String image() {
		return image;
	}

	public PhpInt quantity() {
		return quantity;
	}

	public PhpBool showCheck() {
		return showCheck;
	}

	public PhpString sequence() {
		return sequence;
	}

	public PhpBool enabled() {
		return enabled;
	}

	/**
	 * Backed by the additionalProduct JSON key.
	 */
	public PhpBool isThermalBottle() {
		return isThermalBottle;
	}

	/**
	 * The price stays the string the server sent; nothing here parses it.
	 */
	public String price() {
		return price;
	}

	public String family() {
		return family;
	}

	public PhpBool isInPlan() {
		return isInPlan;
	}

	public int maxQuantity() {
		return maxQuantity;
	}

	/**
	 * Returned as the raw JsonElement, so the caller decides whether it is a number, a string or
	 * null; nothing here converts it.
	 */
	public JsonElement volume_out_of_3() {
		return volume_out_of_3;
	}

	public JsonElement intensity_out_of_5() {
		return intensity_out_of_5;
	}
}
