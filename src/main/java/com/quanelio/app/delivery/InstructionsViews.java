/*
 * Holds the content of one instruction screen: display text and image, a list of DescriptionList
 * entries, a schudleType and schedule strings. It is Parcelable, so it can pass between Android
 * components. writeToParcel and the Parcel constructor move the eight fields in one fixed order,
 * and CREATOR links the two.
 */
package com.quanelio.app.delivery;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class InstructionsViews implements Parcelable{

    private String viewId;
    private String image;
    private String title;
    private String description;
    private String actionButtonText;
    /**
     * Only the constructor and the accessors give this field its DescriptionList type. The field
     * itself is a raw ArrayList, so the result of readArrayList can be stored without a cast.
     */
    private ArrayList descriptionList;
    private String schudleType;
    /**
     * Has a getter but no setter, so only the two constructors set it.
     */
    private ArrayList schedule;

    public InstructionsViews(String viewId, String image, String title, String description,
                             String actionButtonText, ArrayList<DescriptionList> descriptionList,
                             String schudleType, ArrayList<String>schedule) {
        this.viewId = viewId;
        this.image = image;
        this.title = title;
        this.description = description;
        this.actionButtonText = actionButtonText;
        this.descriptionList = descriptionList;
        this.schudleType = schudleType;
        this.schedule = schedule;
    }

    /**
     * Must read fields in exactly the order writeToParcel writes them. Swapping two readString
     * calls would silently swap, for example, title and description, because both are strings.
     */
    protected InstructionsViews(Parcel in) {
        viewId = in.readString();
        image = in.readString();
        title = in.readString();
        description = in.readString();
        actionButtonText = in.readString();
        // The DescriptionList class loader lets readArrayList rebuild the elements as
        // DescriptionList objects.
        descriptionList = in.readArrayList(DescriptionList.class.getClassLoader());
        schudleType = in.readString();
        schedule = in.readArrayList(String.class.getClassLoader());
    }

    public String getViewId() {
        return viewId;
    }

    public void setViewId(String viewId) {
        this.viewId = viewId;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getActionButtonText() {
        return actionButtonText;
    }

    public void setActionButtonText(String actionButtonText) {
        this.actionButtonText = actionButtonText;
    }

    public ArrayList<DescriptionList> getDescriptionList(){
        return descriptionList;
    }

    public void setDescriptionList(ArrayList<DescriptionList> descriptionList){
        this.descriptionList = descriptionList;
    }

    public String getSchudleType() {
        return schudleType;
    }

    public ArrayList getSchedule(){ return schedule; }

    public void setSchudleType(String schudleType) {
        this.schudleType = schudleType;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(viewId);
        dest.writeString(image);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(actionButtonText);
        // writeList stores each element with a type tag, so every DescriptionList entry must be
        // something Parcel can write.
        dest.writeList(descriptionList);
        dest.writeString(schudleType);
        dest.writeList(schedule);
    }

    public static final Creator<InstructionsViews> CREATOR = new Creator<InstructionsViews>() {
        @Override
        public InstructionsViews createFromParcel(Parcel in) {
            return new InstructionsViews(in);
        }

        @Override
        public InstructionsViews[] newArray(int size) {
            return new InstructionsViews[size];
        }
    };

    @Override
    public int describeContents() {
        // Reports no special content flags because no file descriptors are written.
        return 0;
    }
}
