/*
 * Mutable holder for the data of an urgent-delivery screen: texts, product lists and sections, a
 * warning, a pair of counters and three confirmation dialogs. Each getter and setter shares its
 * field's name. Some setters return this so they can be chained, while the setters for title,
 * description, products, productSections and textMaxDelay return void and end a chain. Callers can
 * test hasUrgentWarningInfo and hasSaldoAvisos before reading those nullable parts.
 */
package com.quanelio.app.delivery;

import com.quanelio.core.DialogLabels;

import java.util.List;

public class UrgentDeliveryInfo {

	private String title;
	private List<Product> products;
	private UrgentWarningInfo urgentWarningInfo;
	private Integer saldoAvisos;
	private Integer saldoAvisosMax;
	private String description;
	private List<ProductSection> urgentProductSections;
	private String textMaxDelay;
	/**
	 * Primitive, so it reads false until editingDelivery(true) is called.
	 */
	private boolean editingDelivery;
	private DialogLabels confirmExit;
	private DialogLabels confirmCancel;
	private DialogLabels confirmEdit;
	private String faq;

	public String title() {
		return title;
	}

	public void title(String title) {
		this.title = title;
	}

	public boolean hasUrgentWarningInfo() {
		return urgentWarningInfo != null;
	}

	/**
	 * True only when both counters are set; with saldoAvisos 3 and saldoAvisosMax still null it
	 * returns false, so the pair is shown together or not at all.
	 */
	public boolean hasSaldoAvisos() {
		return saldoAvisos != null && saldoAvisosMax != null;
	}

	public UrgentWarningInfo urgentWarningInfo() {
		return urgentWarningInfo;
	}

	public Integer saldoAvisos() {
		return saldoAvisos;
	}
	public Integer saldoAvisosMax() {
		return saldoAvisosMax;
	}

	public String description() {
		return description;
	}

	public UrgentDeliveryInfo urgentWarningInfo(UrgentWarningInfo urgentWarningInfo) {
		this.urgentWarningInfo = urgentWarningInfo;
		return this;
	}

	public UrgentDeliveryInfo saldoAvisos(Integer saldoAvisos) {
		this.saldoAvisos = saldoAvisos;
		return this;
	}

	public UrgentDeliveryInfo saldoAvisosMax(Integer saldoAvisosMax) {
		this.saldoAvisosMax = saldoAvisosMax;
		return this;
	}

	public void description(String description) {
		this.description = description;
	}

	public List<Product> products() {
		return products;
	}

	/**
	 * Keeps the given list itself rather than a copy, so later changes the caller makes to that
	 * list show through products().
	 */
	public void products(List<Product> products) {
		this.products = products;
	}

	/**
	 * Exposes urgentProductSections under a shorter name; the setter below uses the same short
	 * name.
	 */
	public List<ProductSection> productSections() {
		return urgentProductSections;
	}

	public void productSections(List<ProductSection> urgentProductSections) {
		this.urgentProductSections = urgentProductSections;
	}

	public String textMaxDelay() {
		return textMaxDelay;
	}

	public void textMaxDelay(String textMaxDelay) {
		this.textMaxDelay = textMaxDelay;
	}

	public boolean editingDelivery() {
		return editingDelivery;
	}

	public UrgentDeliveryInfo editingDelivery(boolean editingDelivery) {
		this.editingDelivery = editingDelivery;
		return this;
	}

	public DialogLabels confirmExit() {
		return confirmExit;
	}

	public UrgentDeliveryInfo confirmExit(DialogLabels confirmExit) {
		this.confirmExit = confirmExit;
		return this;
	}

	public DialogLabels confirmCancel() {
		return confirmCancel;
	}

	public UrgentDeliveryInfo confirmCancel(DialogLabels confirmCancel) {
		this.confirmCancel = confirmCancel;
		return this;
	}

	public DialogLabels confirmEdit() {
		return confirmEdit;
	}

	public UrgentDeliveryInfo confirmEdit(DialogLabels confirmEdit) {
		this.confirmEdit = confirmEdit;
		return this;
	}

	public String faq() {
		return faq;
	}

	public UrgentDeliveryInfo faq(String faq) {
		this.faq = faq;
		return this;
	}

	/**
	 * Leaves out urgentWarningInfo, saldoAvisos and saldoAvisosMax, so two objects that differ
	 * only there print the same text.
	 */
	@Override
	public String toString() {
		return "UrgentDeliveryInfo{" +
			       "title='" + title + '\'' +
			       ", description='" + description + '\'' +
			       ", products=" + products +
			       ", urgentProductSections=" + urgentProductSections +
			       ", textMaxDelay='" + textMaxDelay + '\'' +
			       ", editingDelivery=" + editingDelivery +
			       ", confirmExit=" + confirmExit +
			       ", confirmCancel=" + confirmCancel +
			       ", confirmEdit=" + confirmEdit +
			       ", faq='" + faq + '\'' +
			       '}';
	}
}
