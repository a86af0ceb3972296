/*
 * Binds the profile detail layout: a ConstraintLayout root whose many children are found by id,
 * checked and cast in bind, then handed to the private constructor, which assigns the public final
 * fields. inflate creates the layout under a parent and delegates to bind, so both paths share one
 * set of checks. bind resolves twenty-one ids in the order written, and the first missing one ends
 * it with a NullPointerException naming that id. Several fields take their view from an id of
 * another name, as noted at each field.
 */
package app.people.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravono.apps.core.ui.widget.ExpandableTextLayout;
import com.dravono.apps.feature.people.PeopleLayouts;
import com.dravono.apps.feature.people.PeopleViewIds;

import databinding.DualViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * View binding for a people feature layout with buttons, text views, expandable text
 * layouts, circular images and a recycler view.
 */
public final class ProfileDetailBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    /**
     * A TextView filled from the view with id contentText.
     */
    @NonNull
    public final TextView contentContainer;

    /**
     * Filled from the CircleImageView with id coverImage.
     */
    @NonNull
    public final CircleImageView coverImage;

    /**
     * Filled from the CircleImageView with id profileImage.
     */
    @NonNull
    public final CircleImageView imgView;

    /**
     * Filled from the Button with id mainButton.
     */
    @NonNull
    public final Button main;

    /**
     * Filled from the TextView with id noteDate.
     */
    @NonNull
    public final TextView noteDate;

    @NonNull
    public final TextView noteText;

    /**
     * Filled from the Button with id otherTab.
     */
    @NonNull
    public final Button otherTab;

    /**
     * Filled from the ExpandableTextLayout with id profileBio; the field named profileBio comes
     * from another id.
     */
    @NonNull
    public final ExpandableTextLayout profileArticle;

    /**
     * Filled from the TextView with id secondaryText, not from id profileBio.
     */
    @NonNull
    public final TextView profileBio;

    @NonNull
    public final TextView profileCompany;

    @NonNull
    public final TextView profileFollow;

    /**
     * Filled from the TextView with id profileSubtitle.
     */
    @NonNull
    public final TextView profileFormTitle;

    /**
     * Filled from the ExpandableTextLayout with id profileGroup.
     */
    @NonNull
    public final ExpandableTextLayout profileGroup;

    @NonNull
    public final TextView profileName;

    @NonNull
    public final TextView profileNote;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Filled from the TextView with id bottomText.
     */
    @NonNull
    public final TextView textViewPdf;

    /**
     * Takes the root and the twenty-one lookup results in exactly the order bind finds them. All
     * are positional and many are TextViews, so moving one argument in the call from bind can
     * still compile while placing a view in the wrong field. Keep this list, the call and the
     * lookups in step.
     */
    private ProfileDetailBinding(
        @NonNull ConstraintLayout root,
        @NonNull Button main,
        @NonNull TextView profileName,
        @NonNull ConstraintLayout container,
        @NonNull Button otherTab,
        @NonNull TextView textView,
        @NonNull TextView noteText,
        @NonNull ExpandableTextLayout profileArticle,
        @NonNull TextView profileCompany,
        @NonNull TextView profileFollow,
        @NonNull CircleImageView imgView,
        @NonNull TextView profileNote,
        @NonNull TextView profileFormTitle,
        @NonNull RecyclerView recyclerView,
        @NonNull TextView commentText,
        @NonNull DualViewBinding includedSection,
        @NonNull ExpandableTextLayout profileGroup,
        @NonNull TextView contentContainer,
        @NonNull TextView noteDate,
        @NonNull CircleImageView coverImage,
        @NonNull TextView profileBio,
        @NonNull TextView textViewPdf
    ) {
        this.root = root;
        this.main = main;
        this.profileName = profileName;
        this.otherTab = otherTab;
        this.noteText = noteText;
        this.profileArticle = profileArticle;
        this.profileCompany = profileCompany;
        this.profileFollow = profileFollow;
        this.imgView = imgView;
        this.profileNote = profileNote;
        this.profileFormTitle = profileFormTitle;
        this.recyclerView = recyclerView;
        this.profileGroup = profileGroup;
        this.contentContainer = contentContainer;
        this.noteDate = noteDate;
        this.coverImage = coverImage;
        this.profileBio = profileBio;
        this.textViewPdf = textViewPdf;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflates detached so the returned view is the layout root rather than parent, adds it to
     * parent only when asked, then binds it. If bind throws after addView ran, the view stays
     * attached to parent.
     */
    @NonNull
    public static ProfileDetailBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(PeopleLayouts.profileDetail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Every one of the twenty-one ids must resolve to a view of the type it is cast to. A layout
     * that lacks any of them, or has one of another type, cannot be bound here, and only the first
     * such id is reported.
     */
    @NonNull
    public static ProfileDetailBinding bind(@NonNull View rootView) {
        View view;
        int id = PeopleViewIds.mainButton;
        view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + name(rootView, id));
        }
        Button main = (Button) view;

        id = PeopleViewIds.profileName;
        view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + name(rootView, id));
        }
        TextView profileName = (TextView) view;

        // The nested ConstraintLayout with id container is found under the root; its cast is
        // separate from the root cast done at the end.
        id = PeopleViewIds.container;
        view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + name(rootView, id));
        }
        ConstraintLayout container = (ConstraintLayout) view;

        id = PeopleViewIds.otherTab;
        view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + name(rootView, id));
        }
        Button otherTab = (Button) view;

        // The view with id description must be a TextView here.
        id = PeopleViewIds.description;
        view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + name(rootView, id));
        }
        TextView textView = (TextView) view;

        id = PeopleViewIds.noteText;
        view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + name(rootView, id));
        }
        TextView noteText = (TextView) view;

        // The id profileBio resolves to an ExpandableTextLayout, which is stored as
        // profileArticle.
        id = PeopleViewIds.profileBio;
        view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + name(rootView, id));
        }
        ExpandableTextLayout profileArticle = (ExpandableTextLayout) view;

        id = PeopleViewIds.profileCompany;
        view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + name(rootView, id));
        }
        TextView profileCompany = (TextView) view;

        id = PeopleViewIds.profileFollow;
        view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + name(rootView, id));
        }
        TextView profileFollow = (TextView) view;

        id = PeopleViewIds.profileImage;
        view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + name(rootView, id));
        }
        CircleImageView imgView = (CircleImageView) view;

        id = PeopleViewIds.profileNote;
        view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + name(rootView, id));
        }
        TextView profileNote = (TextView) view;

        id = PeopleViewIds.profileSubtitle;
        view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + name(rootView, id));
        }
        TextView profileFormTitle = (TextView) view;

        id = PeopleViewIds.recyclerView;
        view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + name(rootView, id));
        }
        RecyclerView recyclerView = (RecyclerView) view;

        id = PeopleViewIds.commentText;
        view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + name(rootView, id));
        }
        TextView commentText = (TextView) view;

        // The included section is not cast. Its view goes to DualViewBinding.bind, and if that
        // throws, this bind stops before the later ids are checked.
        id = PeopleViewIds.includedSection;
        view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + name(rootView, id));
        }
        DualViewBinding includedSection = DualViewBinding.bind(view);

        id = PeopleViewIds.profileGroup;
        view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + name(rootView, id));
        }
        ExpandableTextLayout profileGroup = (ExpandableTextLayout) view;

        id = PeopleViewIds.contentText;
        view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + name(rootView, id));
        }
        TextView contentContainer = (TextView) view;

        id = PeopleViewIds.noteDate;
        view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + name(rootView, id));
        }
        TextView noteDate = (TextView) view;

        id = PeopleViewIds.coverImage;
        view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + name(rootView, id));
        }
        CircleImageView coverImage = (CircleImageView) view;

        // The id secondaryText supplies the field profileBio.
        id = PeopleViewIds.secondaryText;
        view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + name(rootView, id));
        }
        TextView profileBio = (TextView) view;

        id = PeopleViewIds.bottomText;
        view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + name(rootView, id));
        }
        TextView textViewPdf = (TextView) view;

        // The root is cast to ConstraintLayout only here, after all lookups, so a wrong root type
        // is reported last.
        return new ProfileDetailBinding((ConstraintLayout) rootView,
            main, profileName, container, otherTab, textView, noteText, profileArticle,
            profileCompany, profileFollow, imgView, profileNote, profileFormTitle, recyclerView,
            commentText, includedSection, profileGroup, contentContainer, noteDate, coverImage,
            profileBio, textViewPdf);
    }

    /**
     * Turns the failing id into its full resource name for the exception text.
     */
    private static String name(View view, int id) {
        return view.getResources().getResourceName(id);
    }
}
