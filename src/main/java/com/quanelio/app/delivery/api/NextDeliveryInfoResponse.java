/*
 * Model of the next-delivery reply: a list of deliveries, each with its own contract number, plus
 * trial data, stop and summer-move modules, a contact phone and a view configuration, all
 * read-only. Renamed keys use SerializedName, and the other keys match the field names, which is
 * why some fields are snake_case. Trial appears both at the top level and inside each Delivery.
 * TrialButton, TrialMenu and TrialDialog nest under Trial.
 */
package com.quanelio.app.delivery.api;

import com.quanelio.app.account.api.model.ViewConfiguration;
import com.quanelio.core.api.php.PhpBool;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NextDeliveryInfoResponse {

	/**
	 * One entry per delivery object in the reply; each entry has its own address, contract and
	 * flags.
	 */
	private List<Delivery> deliveries;

	/**
	 * Top-level trial, separate from the trial inside each Delivery; the calling code picks which
	 * of the two it reads.
	 */
	private Trial trial;

	@SerializedName("stop_delivery")
	private StopDelivery stopDelivery;

    @SerializedName("summer_move")
	private SummerMove summerMove;

	/**
	 * A plain flag under the key deliveryStopMove, apart from the stopDelivery and summerMove
	 * objects.
	 */
	private PhpBool deliveryStopMove;

	/**
	 * The phone number as the server sent it; nothing here checks it.
	 */
	private String contactPhone;

	private ViewConfiguration viewConfiguration;

	public ViewConfiguration viewConfiguration() {
		return viewConfiguration;
	}

	public String contactPhone() {
		return contactPhone;
	}

	public List<Delivery> deliveries() {
		return deliveries;
	}

	public Trial trial() {
		return trial;
	}

	public StopDelivery stopDelivery() {
		return stopDelivery;
	}

    public PhpBool deliveryStopMove() {
		return deliveryStopMove;
	}

    public SummerMove summerMove() {
        return summerMove;
    }

    /**
     * Prints only deliveries and trial; the other fields do not appear.
     */
    @Override
	public String toString() {
		return "NextDeliveryInfoResponse{" +
                   "deliveries=" + deliveries +
                   ", trial=" + trial +
                   '}';
	}

	/**
	 * Per-delivery block; dates and labels are kept as strings, and nothing here parses them.
	 */
	public static class Delivery {

		private String address;

		private String delegation;

		/**
		 * next delivery date
		 */
		private String nextDeliveryDate;

		/**
		 * can edit next delivery date?
		 * indicates if can reschedule, cancel or edit next delivery
		 */
		private PhpBool urgentDeliveryEditable;

		private String nextDeliveryDateText;

		private String nextDeliveryDateStatus;

		private String nextDeliveryDateScheduleText;

		private String labelUrgentDelivery;

		/**
		 * is available urgent delivery?
		 */
		private PhpBool hasUrgentDelivery;

        /**
         * JSON key EmptyBottles_delivery, matched with its case.
         */
        @SerializedName("EmptyBottles_delivery")
        private PhpBool emptyBottlesDelivery;

		private Trial trial;

		/**
		 * delivery contract number (id)
		 */
		private String contract;

		/**
		 * Title of next delivery section
		 */
		private String titleNextDelivery;

		/**
		 * Title of urgent delivery button
		 */
		private String titleUrgentDelivery;

		/**
		 * Title of delivery history section
		 */
		private String titleDeliveryHistory;

		/**
		 * Title of delivery history button
		 */
		private String labelDeliveryHistory;

		/**
		 * Delivery previous to this
		 */
		private JsonElement previous_delivery;

		/**
		 * Block holding a subscribed flag with a title and subtitle.
		 */
		private Prime prime;

		private PhpBool hasDeliveryHistory;



		/**
		 * The key matches the field name new_design.
		 */
		private PhpBool new_design;

		public String delegation() {
			return delegation;
		}

		public String address() {
			return address;
		}

		public String contract() {
			return contract;
		}

		/**
		 * PhpBool from hasUrgentDelivery; labelUrgentDelivery and titleUrgentDelivery hold the
		 * matching texts.
		 */
		public PhpBool hasUrgentDelivery() {
			return hasUrgentDelivery;
		}

		public String labelUrgentDelivery() {
			return labelUrgentDelivery;
		}

		public String nextDeliveryDate() {
			return nextDeliveryDate;
		}

		public PhpBool urgentDeliveryEditable() {
			return urgentDeliveryEditable;
		}

		public String nextDeliveryDateText() {
			return nextDeliveryDateText;
		}

		public String titleNextDelivery() {
			return titleNextDelivery;
		}

		public String titleUrgentDelivery() {
			return titleUrgentDelivery;
		}

		public Trial trial() {
			return trial;
		}

		public String titleDeliveryHistory() {
			return titleDeliveryHistory;
		}

		public String labelDeliveryHistory() {
			return labelDeliveryHistory;
		}

		public Prime prime() {
			return prime;
		}

		public PhpBool hasDeliveryHistory() {
			return hasDeliveryHistory;
		}

		public PhpBool new_design() {
			return new_design;
		}

		public String nextDeliveryDateStatus() {
			return nextDeliveryDateStatus;
		}

		/**
		 * Raw JsonElement, so working out its shape, whether object, string or null, is left to
		 * the caller.
		 */
		public JsonElement previous_delivery() {
			return previous_delivery;
		}

		public String nextDeliveryDateScheduleText() {
			return nextDeliveryDateScheduleText;
		}


        public PhpBool emptyBottlesDelivery() {
			return emptyBottlesDelivery;
		}
	}

	/**
	 * Trial state: start and end dates, a button, menu entries and permission flags. The
	 * camel-case flags are renamed from snake_case keys, and the snake_case fields use the key
	 * itself as their name.
	 */
	public static class Trial {

		/**
		 * Both dates stay as the strings from start_date and end_date.
		 */
		@SerializedName("start_date")
		private String startDate;

		@SerializedName("end_date")
		private String endDate;

		private TrialButton button;

		/**
		 * menu items for non delivered/installed trial
		 */
		private List<TrialMenu> menu;

		@SerializedName("can_call_salesman")
		private PhpBool canCallSalesman;

		@SerializedName("can_request_call")
		private PhpBool canRequestCall;

		/**
		 * A flag read from can_call_me, separate from TrialButton.scheduleCallLabel, which holds
		 * the call_me label text.
		 */
		@SerializedName("can_call_me")
		private PhpBool canCallMe;

		private PhpBool installed;

		/**
		 * Renamed from can_show_install_date; the five install flags below keep their snake_case
		 * key names.
		 */
		@SerializedName("can_show_install_date")
		private PhpBool canShowInstallDate;

		private PhpBool can_modify_install_date;

		private PhpBool can_see_modify_install_date;

		private PhpBool can_track_install;

		private PhpBool can_cancel_install;

		private PhpBool can_reschedule_install_date_after_absence;

		public String startDate() {
			return startDate;
		}

		public String endDate() {
			return endDate;
		}

		public TrialButton button() {
			return button;
		}

		public List<TrialMenu> menu() {
			return menu;
		}

		public PhpBool canCallSalesman() {
			return canCallSalesman;
		}

		public PhpBool canRequestCall() {
			return canRequestCall;
		}

		public PhpBool canCallMe() {
			return canCallMe;
		}

		public PhpBool installed() {
			return installed;
		}

		public PhpBool canShowInstallDate() {
			return canShowInstallDate;
		}

		public PhpBool can_modify_install_date() {
			return can_modify_install_date;
		}

		public PhpBool can_see_modify_install_date() {
			return can_see_modify_install_date;
		}

		public PhpBool can_track_install() {
			return can_track_install;
		}

		public PhpBool can_cancel_install() {
			return can_cancel_install;
		}

		public PhpBool can_reschedule_install_date_after_absence() {
			return can_reschedule_install_date_after_absence;
		}
	}

	/**
	 * Button texts: a title and description, a salesman block from call_salesman with a label and
	 * phone, and the call_me label.
	 */
	public static class TrialButton {

		private String title;

		private String description;

		@SerializedName("call_salesman")
		private TrialButtonSalesman salesman;

		/**
		 * call_me label
		 */
		@SerializedName("call_me")
		private String scheduleCallLabel;

		public String title() {
			return title;
		}

		public String description() {
			return description;
		}

		public TrialButtonSalesman salesman() {
			return salesman;
		}

		public String scheduleCallLabel() {
			return scheduleCallLabel;
		}
	}

	/**
	 * label comes from the key text, while phone is read from the key phone.
	 */
	public static class TrialButtonSalesman {

		/**
		 * salesman button text
		 */
		@SerializedName("text")
		private String label;

		/**
		 * salesman phone number
		 */
		private String phone;

		public String label() {
			return label;
		}

		public String phone() {
			return phone;
		}
	}

	/**
	 * One menu entry: a title, subtitle, dialog and body text, plus a modify-date title and URL
	 * pair.
	 */
	public static class TrialMenu {

		private String title;

		private String subtitle;

		private TrialDialog dialog;

		private String text;

		private String modify_date_title;

		private String modify_date_url;

		public String title() {
			return title;
		}

		public String subtitle() {
			return subtitle;
		}

		public TrialDialog dialog() {
			return dialog;
		}

		public String text() {
			return text;
		}

		public String modify_date_title() {
			return modify_date_title;
		}

		public String modify_date_url() {
			return modify_date_url;
		}
	}

	/**
	 * Dialog data: a type string plus a title and subtitle; the type values are not defined here.
	 */
	public static class TrialDialog {

		private String type;

		private String title;

		private String subtitle;

		public String type() {
			return type;
		}

		public String title() {
			return title;
		}

		public String subtitle() {
			return subtitle;
		}
	}

	public static class Prime {

		private PhpBool subscribed;

		private String title;

		private String subtitle;

		public PhpBool subscribed() {
			return subscribed;
		}

		public String title() {
			return title;
		}

		public String subtitle() {
			return subtitle;
		}
	}

	/**
	 * Three flags under stop_delivery; SummerMove below has the same fields and keys but reads
	 * summer_move, so the two are parsed independently.
	 */
	public static class StopDelivery {

		/**
		 * is module enabled?
		 */
		private PhpBool enabled;

		/**
		 * was already requested?
		 */
		private PhpBool requested;

		/**
		 * has pending invoices?
		 */
		@SerializedName("has_pending_invoices")
		private PhpBool hasPendingInvoices;

		public PhpBool enabled() {
			return enabled;
		}

		public PhpBool requested() {
			return requested;
		}

		public PhpBool hasPendingInvoices() {
			return hasPendingInvoices;
		}
	}


    /**
     * Same shape as StopDelivery, including has_pending_invoices, but filled from the summer_move
     * object.
     */
    public static class SummerMove {

        /**
         * is module enabled?
         */
        private PhpBool enabled;

        /**
         * was already requested?
         */
        private PhpBool requested;

        /**
         * has pending invoices?
         */
        @SerializedName("has_pending_invoices")
        private PhpBool hasPendingInvoices;

        public PhpBool enabled() {
            return enabled;
        }

        public PhpBool requested() {
            return requested;
        }

        public PhpBool hasPendingInvoices() {
            return hasPendingInvoices;
        }
    }
}
