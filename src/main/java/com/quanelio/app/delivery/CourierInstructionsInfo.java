/*
 * Carries courier instruction data (a note, placeholder text, a menu list, a views list and
 * courier info) and can be passed through an Android Parcel. The Parcel constructor reads the
 * fields in exactly the order writeToParcel writes them. CREATOR is how Android rebuilds instances
 * from that stream.
 */
package com.quanelio.app.delivery;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CourierInstructionsInfo implements Parcelable {

  private String note;
  private String placeHolder;
  private List<InstructionsMenu> instructionsMenu;
  private List<InstructionsViews> views;
  private CourierInfo courier;

  public String getNote() {
    return note;
  }

  public String getPlaceHolder() {
    return placeHolder;
  }

  public List<InstructionsMenu> getInstructionsMenu() {
    return instructionsMenu;
  }

  public List<InstructionsViews> getViews() {
    return views;
  }

  public CourierInfo getCourier() {
    return courier;
  }

  public CourierInstructionsInfo(String note, String placeHolder, List<InstructionsMenu> instructionsMenu, List<InstructionsViews> views, CourierInfo courier) {
    this.note = note;
    this.placeHolder = placeHolder;
    this.instructionsMenu = instructionsMenu;
    this.views = views;
    this.courier = courier;
  }

  protected CourierInstructionsInfo(Parcel in) {
    note = in.readString();
    placeHolder = in.readString();
    // createTypedArrayList returns null when writeTypedList wrote a null list, so a null menu or
    // views list survives the round trip.
    instructionsMenu = in.createTypedArrayList(InstructionsMenu.CREATOR);
    views = in.createTypedArrayList(InstructionsViews.CREATOR);
    // CourierInfo's class loader is passed so that readParcelable can find that class's CREATOR.
    courier = in.readParcelable(CourierInfo.class.getClassLoader());
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(note);
    dest.writeString(placeHolder);
    dest.writeTypedList(instructionsMenu);
    dest.writeTypedList(views);
    dest.writeParcelable(courier, flags);
  }

  @Override
  public int describeContents() {
    // Zero means the contents carry no file descriptors.
    return 0;
  }

  public static final Creator<CourierInstructionsInfo> CREATOR = new Creator<CourierInstructionsInfo>() {
    @Override
    public CourierInstructionsInfo createFromParcel(Parcel in) {
      return new CourierInstructionsInfo(in);
    }

    @Override
    public CourierInstructionsInfo[] newArray(int size) {
      return new CourierInstructionsInfo[size];
    }
  };
}
