/*
 * Server reply holding a numeric code and a popup, which can also be passed between Android
 * components as a Parcelable. The parcel constructor and writeToParcel must keep the same field
 * order, code first and popup second.
 */
package com.quanelio.app.delivery.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AlertInfoResponse implements Parcelable {

	private Integer code;

	@SerializedName("popup")
	private PopupInfo popupInfo;

	public Integer code() {
		return code;
	}

	public PopupInfo alertAnswer() {
		return popupInfo;
	}

	public AlertInfoResponse(Integer code, PopupInfo popupInfo) {
		this.code = code;
		this.popupInfo = popupInfo;
	}

	protected AlertInfoResponse(Parcel in) {
		code = in.readInt();
		popupInfo = in.readParcelable(PopupInfo.class.getClassLoader());
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// writeInt unboxes code, so code must be non-null here; a copy read back from a parcel
		// therefore always has a code.
		dest.writeInt(code);
		dest.writeParcelable(popupInfo, flags);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<AlertInfoResponse> CREATOR = new Creator<AlertInfoResponse>() {
		@Override
		public AlertInfoResponse createFromParcel(Parcel in) {
			return new AlertInfoResponse(in);
		}

		@Override
		public AlertInfoResponse[] newArray(int size) {
			return new AlertInfoResponse[size];
		}
	};
}
