/*
 * Gson target for the gifts endpoint: screen texts, the invitation count, the gift list and a
 * nested landing section. Landing groups a how-it-works block, a benefits block and a FAQ block,
 * each a title plus a list of items. Tooltips pair an image and a title with a modal. Benefits and
 * BenefitItem are also Parcelable, so the benefits block can travel in a Bundle or Intent; each
 * writes and reads its fields in one fixed order.
 */
package com.quanelio.app.aquamigo.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanelio.app.aquamigo.AquamigoGift;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AquamigoGiftsResponse {

	/**
	 * Fields marked with SerializedName read the snake_case key given there. The key must match
	 * the server text exactly, or the field keeps its default of null or 0.
	 */
	@SerializedName("title_text")
	private String title;

	@SerializedName("instructions_text")
	private String instructions;

	@SerializedName("url_conditions")
	private String faqUrl;

	@SerializedName("permision_title_text")
	private String permissionRequestTitle;

	@SerializedName("permision_instructions_text")
	private String permissionRequestMessage;

	/**
	 * An absent key leaves 0 here, which reads the same as no invitations sent.
	 */
	@SerializedName("invitations_number")
	private int invitationsSent;

	/**
	 * aquamigoSave, gifts and landing have no SerializedName, so Gson looks them up by its
	 * configured field naming, which by default is the field name itself.
	 */
	private int aquamigoSave;

	@SerializedName("modal_confirmation_text")
	private String modalConfirmationText;

	private List<AquamigoGift> gifts;

	private Landing landing;

	public int getAquamigoSave() {
		return aquamigoSave;
	}

	public Landing getLanding() {
		return landing;
	}

	public static class Landing {

		private String title;
		private String subtitle;
		private HowItWorks howItWorks;
		private Benefits benefits;
		private Faq faqs;

		public String getTitle() {
			return title;
		}

		public String getSubtitle() {
			return subtitle;
		}

		public HowItWorks getHowItWorks() {
			return howItWorks;
		}

		public Benefits getBenefits() {
			return benefits;
		}

		public Faq getFaqs() {
			return faqs;
		}
	}

	public static class Faq {
		private String title;
		private String image;
		private List<FaqItem> list;

		public String getTitle() {
			return title;
		}

		public String getImage() {
			return image;
		}

		public List<FaqItem> getList() {
			return list;
		}

	}

	public static class FaqItem {
		private String question;
		private String answer;

		public String getQuestion() {
			return question;
		}

		public String getAnswer() {
			return answer;
		}

	}

	public static class Tooltip {
		private final String image;
		private final String title;
		private final Modal modal;

		/**
		 * The modal is built from this tooltip's own title and the given description, so a tooltip
		 * made here always opens a modal with the same title.
		 */
		public Tooltip(final String image, final String title, final String description) {
			this.image = image;
			this.title = title;
			this.modal = new Modal(title, description);
		}

		public String getImage() {
			return image;
		}

		public String getTitle() {
			return title;
		}

		public Modal getModal() {
			return modal;
		}
	}

	public static class Modal {
		private final String title;
		private final String description;

		public Modal(final String title, final String description) {
			this.title = title;
			this.description = description;
		}

		public String getTitle() {
			return title;
		}

		public String getDescription() {
			return description;
		}
	}

	public static class HowItWorksItem {
		private String title;
		private Tooltip tooltip;
		private String subtitle;


		public Tooltip getTooltip() {
			return tooltip;
		}

		public String getTitle() {
			return title;
		}

		public String getSubtitle() {
			return subtitle;
		}

	}

	public static class HowItWorks {
		private String title;

		private Tooltip tooltip;

		private List<AquamigoGiftsResponse.HowItWorksItem> list;

		public Tooltip getTooltip() {
			return tooltip;
		}

		public String getTitle() {
			return title;
		}

		public List<AquamigoGiftsResponse.HowItWorksItem> getList() {
			return list;
		}

	}

	public static class Benefits implements Parcelable {

		private String title;
		private List<BenefitItem> list;

		public Benefits() {
		}

		/**
		 * Reads title, then the item list, in the same order writeToParcel writes them. Changing
		 * one side without the other mixes the fields up.
		 */
		protected Benefits(Parcel in) {
			this.title = in.readString();
			this.list = in.createTypedArrayList(BenefitItem.CREATOR);
		}

		public String getTitle() {
			return title;
		}

		public List<BenefitItem> getList() {
			return list;
		}

		/**
		 * Setters return this, so a Benefits made in code, not by Gson, can be built in one
		 * chained expression.
		 */
		public Benefits setTitle(String title) {
			this.title = title;
			return this;
		}

		public Benefits setList(List<BenefitItem> list) {
			this.list = list;
			return this;
		}

		@Override
		public int describeContents() {
			// Zero, because the parcel holds only strings and items, with no file descriptors.
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(this.title);
			// writeTypedList writes each BenefitItem through its own writeToParcel, and
			// createTypedArrayList rebuilds them with BenefitItem.CREATOR. A null list round-trips
			// as null.
			dest.writeTypedList(this.list);
		}

		public static final Parcelable.Creator<Benefits> CREATOR = new Parcelable.Creator<Benefits>() {
			@Override
			public Benefits createFromParcel(Parcel source) {
				return new Benefits(source);
			}

			@Override
			public Benefits[] newArray(int size) {
				return new Benefits[size];
			}
		};
	}

	public static class BenefitItem implements Parcelable {

		private String title;
		/**
		 * The JSON key is subtitle, but the value is exposed as description.
		 */
		@SerializedName("subtitle")
		private String description;
		private String image;

		public BenefitItem() {
		}

		/**
		 * The order title, description, image must stay the same as in writeToParcel.
		 */
		protected BenefitItem(Parcel in) {
			this.title = in.readString();
			this.description = in.readString();
			this.image = in.readString();
		}

		public String getTitle() {
			return title;
		}

		public String getDescription() {
			return description;
		}

		public String getImage() {
			return image;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(this.title);
			dest.writeString(this.description);
			dest.writeString(this.image);
		}

		public static final Parcelable.Creator<BenefitItem> CREATOR = new Parcelable.Creator<BenefitItem>() {
			@Override
			public BenefitItem createFromParcel(Parcel source) {
				return new BenefitItem(source);
			}

			@Override
			public BenefitItem[] newArray(int size) {
				return new BenefitItem[size];
			}
		};
	}

	/**
	 * The top-level accessors return whatever Gson filled in, with no defaults, so callers must
	 * handle null strings and lists.
	 */
	public String title() {
		return title;
	}

	public String instructions() {
		return instructions;
	}

	public String faqUrl() {
		return faqUrl;
	}

	public String permissionRequestTitle() {
		return permissionRequestTitle;
	}

	public String permissionRequestMessage() {
		return permissionRequestMessage;
	}

	public List<AquamigoGift> gifts() {
		return gifts;
	}

	public int invitationsSent() {
		return invitationsSent;
	}

	public String modalConfirmationText() {
		return modalConfirmationText;
	}

}
