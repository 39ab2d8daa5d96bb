package com.quanelio.app.customersupport;

// Title and message of the dialog that asks to confirm a contact request (clean, repair)
public class ContactRequestConfirmation {

    private final String title;
    private final String message;

    public ContactRequestConfirmation(String title, String message) {
        this.title = title;
        this.message = message;
    }

    public String title() {
        return title;
    }

    public String message() {
        return message;
    }
}
