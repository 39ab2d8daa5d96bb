/*
 * Plain public-field model of the delivery history reply: screen texts, a list of past deliveries
 * with their products and survey, and support and FAQ links. Nothing here renames a field, so
 * under Gson's default mapping each JSON key is the field name as written, including the
 * snake_case ones.
 */
package com.quanelio.app.delivery.api;

import com.quanelio.core.api.php.PhpBool;

import java.util.List;

public class DeliveryHistoryInfoResponse {

	public Texts texts;


	public PhpBool canSeeDeliveryRating;


	/**
	 * The element type is the nested Delivery declared further down, not Texts.Delivery, because
	 * only inside Texts does that name mean Texts' own class.
	 */
	public List<Delivery> deliveries;


	public String anticipated_next_delivery_date;

	public Support support;

	public Faq faqs;

	public static class Texts {

		public Delivery delivery;

		public Empty empty;

		public Details details;

		public static class Delivery {

			public String title;


			public String urgent;

			public String normal;
		}

		public static class Empty {

			public String title;

			public String subtitle;
		}

		public static class Details {

			/**
			 * Resolves to Details.Delivery, which holds the normal and urgent labels, not to the
			 * outer Delivery class.
			 */
			public Delivery delivery;

			public Address address;

			public Products products;


			public Help help;

			public Survey survey;

			public static class Delivery {

				public String normal;

				public String urgent;
			}

			public static class Address {

				public String title;
			}

			public static class Products {

				public String title;
			}

			public static class Help {

				public String title;
			}

			public static class Survey {

				public String title;


				public String subtitle;


				public Options options;


				public String button;

				public String success;


				public Filled filled;

				public static class Options {

					public String head;

					public String title;
				}

				public static class Filled {

					public String title;

					public String subtitle;
				}
			}
		}
	}
	public static class Support {

		public String url;
	}
	public static class Faq {

		public String url;
	}

	public static class Delivery {

		public String date;

		public String date_raw;

		public String id;

		public String address;

		/**
		 * is URGENT delivery?
		 */
		public PhpBool isUrgent;

		public List<Product> products;

		public Survey survey;

		public static class Product {

			public String picture;


			/**
			 * quantity
			 */
			public int quantity;

			public String productCode;

			public String description;
		}

		public static class Survey {

			/**
			 * An int defaults to 0 when the key is absent, so a missing score and a score of 0
			 * look the same.
			 */
			public int surveyScore;

			/**
			 * is surveyAnswered?
			 */
			public PhpBool surveyAnswered;

			public Configuration surveyConfiguration;

			public List<Response> surveyResponses;

			public static class Response {

				public int responseNumber;

				public String responseText;
			}

			public static class Configuration {

				public String ID;

				public String surveyType;

				public PhpBool canAcceptMultipleResponses;

				/**
				 * Also an int, so it reads 0 when the key is absent.
				 */
				public int minimunScoreToAsk;

				public PhpBool active;
			}
		}
	}
}
