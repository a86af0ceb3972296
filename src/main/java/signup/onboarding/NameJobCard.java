/*
 * Onboarding card for editing the user's first name, last name, job and organization. setupViews
 * fills the four inputs from the activity's current user and takes over the activity's skip
 * control. A tap on that control validates the names, writes all four fields to the user, saves
 * the user on the activity and moves to the step that the activity's getNextStep returns.
 */
package signup.onboarding;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dravono.apps.legacy.bo.graphql.user.UserGraphQL;
import com.dravono.apps.legacy.phone.SignupOnboardingActivity;
import com.dravono.apps.legacy.views.InputRoundedCornerView;
import res.R;

public class NameJobCard extends BaseOnboardingCard {

    public NameJobCard(SignupOnboardingActivity activity) {
        super(activity);
        setupViews(activity);
    }

    private void setupViews(Context context) {
        inflate(context, R.layout.card_name_job, this);

        ((TextView) findViewById(R.id.card_title)).setTypeface(getTypeface(""));

        final InputRoundedCornerView firstNameView = (InputRoundedCornerView) findViewById(R.id.input_first_name);
        firstNameView.setHint(R.string.common_first_name);

        final InputRoundedCornerView lastNameView = (InputRoundedCornerView) findViewById(R.id.input_last_name);
        lastNameView.setHint(R.string.common_last_name);

        final InputRoundedCornerView jobView = (InputRoundedCornerView) findViewById(R.id.input_job);
        jobView.setHint(R.string.common_job);

        final InputRoundedCornerView organizationView = (InputRoundedCornerView) findViewById(R.id.input_organization);
        organizationView.setHint(R.string.common_organization);

        // populate current user details
        UserGraphQL user = activity.getCurrentUser();
        // With no current user the inputs keep only their hints.
        if (user != null) {
            organizationView.setText(user.organization);
            jobView.setText(user.job);
            lastNameView.setText(user.lastName);
            firstNameView.setText(user.firstName);
        }

        // The visibility and listener are set on the activity, not the card, so they stay in
        // effect after this card is built until something else replaces them.
        activity.setSkipVisibility(VISIBLE);
        activity.setSkipClickListener(view -> saveInput(firstNameView, lastNameView, jobView, organizationView, view));
    }

    private void saveInput(InputRoundedCornerView firstNameView, InputRoundedCornerView lastNameView, InputRoundedCornerView jobView, InputRoundedCornerView organizationView, View view) {
        // Names are trimmed before the length check, so "  Al " counts as 2 characters and fails.
        String firstName = firstNameView.getText().trim();
        String lastName = lastNameView.getText().trim();

        // Both names need at least 3 characters after trimming. Otherwise only the first failing
        // name is reported, the first name before the last name, and nothing is saved.
        if (firstName.length() >= 3 && lastName.length() >= 3) {
            UserGraphQL user = activity.getCurrentUser();
            // A new UserGraphQL is filled when the activity has no current user, so saving still
            // goes ahead.
            if (user == null) {
                user = new UserGraphQL();
            }

            user.firstName = firstName;
            user.lastName = lastName;
            // The job and organization are trimmed but not validated, so empty strings are stored
            // as they are.
            user.job = jobView.getText().trim();
            user.organization = organizationView.getText().trim();

            // save user
            activity.setUser(user);

            // go to the next step
            activity.goToStep(activity.getNextStep(9, user));
        } else if (firstName.length() < 3) {
            Toast.makeText(activity, R.string.app_content_error_first_name, Toast.LENGTH_LONG).show();
        } else if (lastName.length() < 3) {
            Toast.makeText(activity, R.string.app_content_error_last_name, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void bind() {

    }
}
