/*
 * Holds one row of contact detail for display: a value and hint, an optional main picto with a
 * click listener, and an optional secondary picto and listener. Each constructor routes through
 * init for the shared fields. Only the seven-argument form sets the secondary pair, which
 * otherwise keeps 0 and null.
 */
package com.dravono.apps.legacy.bo;

import android.view.View;

@SuppressWarnings("unused")
public class ContactDetailObject {
    public String value;
    public String hint;
    public boolean displayPicto;
    public int mainPictoID;
    public View.OnClickListener mainListener;
    public int secondaryPictoID;
    public View.OnClickListener secondaryListener;

    private void init(String value, String hint, int mainPictoID, boolean displayPicto, View.OnClickListener mainListener) {
        this.value = value;
        this.hint = hint;
        this.mainPictoID = mainPictoID;
        this.displayPicto = displayPicto;
        this.mainListener = mainListener;
    }

    public ContactDetailObject(String value, String hint, int mainPictoID, boolean displayPicto, View.OnClickListener mainListener) {
        init(value, hint, mainPictoID, displayPicto, mainListener);
    }

    /**
     * Takes hint first and value second, the reverse of the other constructors, and leaves
     * mainPictoID 0, displayPicto false and mainListener null.
     */
    public ContactDetailObject(String hint, String value) {
        init(value, hint, 0, false, null);
    }

    public ContactDetailObject(String value, String hint, int mainPictoID, boolean displayPicto, View.OnClickListener mainListener, int secondaryPictoID, View.OnClickListener secondaryListener) {
        init(value, hint, mainPictoID, displayPicto, mainListener);
        this.secondaryPictoID = secondaryPictoID;
        this.secondaryListener = secondaryListener;
    }
}
