package holders;

import androidx.recyclerview.widget.RecyclerView;

import signup.onboarding.ContactDetailRow;

/**
 * A list row showing one contact detail of the sign-up's contacts card.
 */
public class ContactViewHolder extends RecyclerView.ViewHolder {

    public final ContactDetailRow row;

    public ContactViewHolder(ContactDetailRow row) {
        super(row);
        this.row = row;
    }
}
