/*
 * Onboarding card that lists the event user's profile details under a header prompt for
 * confirmation, and whose action button signs the user in. The constructor sets up the list and
 * the action. bind builds the detail list on a background thread from the activity's event user,
 * then installs a new adapter on the main thread. The adapter puts the header at position 0 and
 * moves each detail down by one position.
 */
package signup.onboarding;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.share.AppUtils;
import app.ui.helpers.StringFormatter;
import com.dravono.apps.legacy.bo.ContactDetailObject;
import com.dravono.apps.legacy.bo.graphql.user.UserGraphQL;
import com.dravono.apps.legacy.phone.SignupOnboardingActivity;
import res.R;
import holders.ContactViewHolder;
import threading.AsyncRunner;

import java.util.ArrayList;
import java.util.List;

public class ContactsCard extends BaseOnboardingCard {

    private RecyclerView recyclerView;

    public ContactsCard(SignupOnboardingActivity activity) {
        super(activity);
        setupViews(activity);
    }

    private void setupViews(Context context) {
        inflate(context, R.layout.card_contacts, this);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        // Adds 10dp above each row; with this constructor the side spacing stays zero.
        SpacingItemDecoration decoration = new SpacingItemDecoration(AppUtils.dpToPx(10.0F));
        recyclerView.addItemDecoration(decoration);

        // styling
        buttonColor = AppUtils.getThemeColor(context, android.R.attr.colorAccent);
        actionLabel = context.getString(R.string.app_get_started);
        // When tapped, calls the activity's signInWithToken with the event ID of the activity's
        // current subscription.
        actionListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.signInWithToken(activity.getSubscription().eventID);
            }
        };
    }

    @Override
    public void bind() {
        // The list is built off the main thread, but the adapter is set on the main thread because
        // RecyclerView may only be changed there. Each bind call replaces the previous adapter
        // with a new one.
        AsyncRunner.runInBackground(new AsyncRunner.BackgroundTask() {
            @Override
            public void runOnBackground() {
                // items is final so that the inner main-thread task can capture it.
                final List<ContactDetailObject> items = buildContactDetails(activity.getEventUser());

                AsyncRunner.runOnMainThread(new AsyncRunner.MainThreadTask() {
                    @Override
                    public void runOnMainThread() {
                        recyclerView.setAdapter(new ContactsAdapter(items));
                    }
                });
            }
        });
    }

    /**
     * Adds rows in a fixed order: names, jobs, organization, biography, email, website, address,
     * skills, social links and phone numbers. Each field becomes one row with a localized label
     * and is left out when null. A null user gives an empty list, so the card shows only the
     * header.
     */
    private List<ContactDetailObject> buildContactDetails(UserGraphQL user) {
        Context context = getContext();
        List<ContactDetailObject> data = new ArrayList<ContactDetailObject>();

        if (user != null) {
            if (user.firstName != null) {
                data.add(new ContactDetailObject(context.getString(R.string.common_first_name), user.firstName));
            }

            if (user.lastName != null) {
                data.add(new ContactDetailObject(context.getString(R.string.common_last_name), user.lastName));
            }

            if (user.job != null) {
                data.add(new ContactDetailObject(context.getString(R.string.common_job), user.job));
            }

            if (user.jobBis != null) {
                data.add(new ContactDetailObject(context.getString(R.string.common_job_bis), user.jobBis));
            }

            if (user.organization != null) {
                data.add(new ContactDetailObject(context.getString(R.string.common_organization), user.organization));
            }

            if (user.biography != null) {
                data.add(new ContactDetailObject(context.getString(R.string.common_biography), user.biography));
            }

            if (user.email != null) {
                data.add(new ContactDetailObject(context.getString(R.string.common_user_email), user.email));
            }

            if (user.website != null) {
                data.add(new ContactDetailObject(context.getString(R.string.common_website), user.website));
            }

            // The address uses a blank check instead of a null check, so an address made only of
            // whitespace is also skipped.
            if (!StringFormatter.isBlank(user.getAddress())) {
                data.add(new ContactDetailObject(context.getString(R.string.common_address), user.getAddress()));
            }

            // Skills are joined with a comma and a space and no trailing separator. For [Java,
            // Kotlin, SQL] a separator is added after i=0 and i=1 but not after i=2, which gives
            // "Java, Kotlin, SQL".
            if (user.skills != null && user.skills.size() > 0) {
                int len = user.skills.size();
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < len; i++) {
                    sb.append(user.skills.get(i));
                    if (i != len - 1) sb.append(", ");
                }
                data.add(new ContactDetailObject(context.getString(R.string.common_user_skills), sb.toString()));
            }

            // social
            if (user.socialNetworks != null && user.socialNetworks.size() > 0) {
                if (user.linkedinSocial != null) {
                    data.add(new ContactDetailObject(context.getString(R.string.common_social_linkedin), user.linkedinSocial.extractSocialValue()));
                }

                if (user.twitterSocial != null) {
                    data.add(new ContactDetailObject(context.getString(R.string.common_social_twitter), user.twitterSocial.extractSocialValue()));
                }

                if (user.facebookSocial != null) {
                    data.add(new ContactDetailObject(context.getString(R.string.common_social_facebook), user.facebookSocial.extractSocialValue()));
                }
            }

            // numbers
            if (user.phoneNumbers != null && user.phoneNumbers.size() > 0) {
                if (user.mobilePhone != null) {
                    data.add(new ContactDetailObject(context.getString(R.string.common_mobile_phone), user.mobilePhone.extractPhoneValue()));
                }

                if (user.landlinePhone != null) {
                    data.add(new ContactDetailObject(context.getString(R.string.common_landline), user.landlinePhone.extractPhoneValue()));
                }
            }
        }
        return data;
    }

    /**
     * Adapter over the detail list plus one header row placed before it.
     */
    public class ContactsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public List<ContactDetailObject> items;

        public ContactsAdapter(List<ContactDetailObject> items) {
            this.items = items;
        }

        @Override
        public int getItemCount() {
            // One extra slot holds the header. With three details the count is 4, and positions 1
            // to 3 map to items 0 to 2.
            return items.size() + 1;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder;
            // case 0 only matches the header because the view type equals the adapter position.
            switch (viewType) {
                case 0:
                    TextView headerView = new TextView(getContext());
                    headerView.setTextSize(14.0F);
                    headerView.setTypeface(getTypeface(""));
                    headerView.setText(getContext().getString(R.string.signup_are_those_details_correct_));
                    // The bottom padding of 20dp separates the header from the first detail row.
                    headerView.setPadding(0, 0, 0, AppUtils.dpToPx(20.0F));
                    viewHolder = new HeaderViewHolder(headerView);
                    break;
                default:
                    // Each detail row is a new ContactDetailRow wrapped in a ContactViewHolder,
                    // and onBindViewHolder binds its row field.
                    viewHolder = new ContactViewHolder(new ContactDetailRow(getContext()));
                    break;
            }

            return viewHolder;
        }

        @Override
        public int getItemViewType(int position) {
            // Each position is its own view type, so position 0 reaches the header branch and
            // every later position reaches the default branch with a type of its own.
            return position;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The header holder needs no binding; detail holders read items at position - 1 to
            // skip the header slot.
            if (holder instanceof ContactViewHolder) {
                ((ContactViewHolder) holder).row.bind(items.get(position - 1));
            }
        }

        private class HeaderViewHolder extends RecyclerView.ViewHolder {
            public HeaderViewHolder(View itemView) {
                super(itemView);
            }
        }
    }
}
