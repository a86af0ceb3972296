/*
 * Runs the phone signup and onboarding flow as a series of pages. initViews picks the entry point:
 * a deep link with tokens, a link whose query carries a key and secret, or the first page. Network
 * callbacks refresh the shared user, eventUser, subscription and email fields, then call goToStep
 * with a page from getNextStep. getNextStep skips pages whose profile fields are already filled.
 * Step 11 is the end: instead of adding a page it sends the user update, and a successful update
 * finishes signup. The photo path runs from the source dialog to gallery or camera, then crop,
 * then upload, and then moves on from step 10.
 */
package com.dravono.apps.legacy.phone;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import com.apollographql.apollo.ApolloCall;
import com.apollographql.apollo.api.Error;
import com.apollographql.apollo.exception.ApolloException;

import com.soundcloud.android.crop.Crop;
import com.dravono.apps.android.coreapi.MeQuery;
import com.dravono.apps.android.coreapi.SetPasswordMutation;
import com.dravono.apps.core.data.AuthRepository;
import com.dravono.apps.data.model.SelfUser;
import com.dravono.apps.legacy.bo.Token;
import com.dravono.apps.legacy.bo.UploadImageResponse;
import com.dravono.apps.legacy.bo.graphql.user.UserGraphQL;
import com.dravono.apps.legacy.bo.subscription.InfosSubscription;

import app.datetime.ViewExtensionsKt;
import app.errors.ErrorMessageMapper;
import app.share.AppUtils;
import app.share.PrefsUtils;
import app.ui.helpers.ImageCropHelper;
import app.ui.helpers.StringFormatter;

import api.response.TokenResponse;
import api.response.UsersResponse;


import logging.Logger;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.core.Completable;

import resources.StringIds;

import io.realm.Realm;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

import api.ApiClient;

import observer.ResponseObserver;

import upload.ImageUploader;

import io.reactivex.rxjava3.schedulers.Schedulers;

import app.AppContext;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.AppLogger;

import threading.AsyncRunner;

/**
 * Activity used for signup for phone
 */
public class SignupOnboardingActivity extends OnboardingActivity implements OnboardingActivity.OnboardingCallback, ImageCropHelper.CropCallback {

    /**
     * Latest profile, replaced after each successful user response once applyUserType has run;
     * getNextStep and goToStep(11) read it.
     */
    private UserGraphQL user;
    /**
     * Set only by loadEventUser; while it is non-null, getNextStep sends any step below 8 to page
     * 8.
     */
    private UserGraphQL eventUser;
    /**
     * Built in loginWithEmail from MeQuery data and null until that succeeds; loadCurrentUser at
     * step 0 loads it first while it is still null.
     */
    private InfosSubscription subscription;
    /**
     * Filled from preferences at start, from setEmail, or from the loaded user's primary email.
     */
    private String email;
    /**
     * Requested together under request code 0, and hasCameraPermissions needs all three granted.
     */
    private String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Output location handed to the camera, kept so onActivityResult can pass it to
     * ImageCropHelper.
     */
    private Uri cameraImageUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews decides whether the activity starts from tokens, from a key and secret, or
        // from page 0.
        initViews();
    }

    /**
     * Initialize views
     */
    private void initViews() {
        // set on click listener on back button
        setNextClickListener(view -> onNavigateBack(view));

        // Prefs only fill the email when nothing set it earlier.
        if (email == null) {
            // get the last email saved
            email = PrefsUtils.getLastUserEmail(this);
        }

        Intent intent = this.getIntent();
        // createDeepLinkIntent sets this flag; it separates token extras from link data.
        boolean isDeepLink = intent.getBooleanExtra("is_deep_link_flag", false);
        Uri data;
        if (isDeepLink) {
            Bundle extras = intent.getExtras(); //can be null
            if (extras != null) {
                String accessToken = extras.getString("access_token");
                String refreshToken = extras.getString("refresh_token");
                String signup = extras.getString("signup");
                if (signup != null && signup.equals("true")) {
                    //registration deep link
                }
                // Both tokens must be non-blank. The extras carry no lifetime, so a fixed
                // expires_in of 3600 is stored before loading the user from step 0.
                if (!StringFormatter.isBlank(accessToken) && !StringFormatter.isBlank(refreshToken)) {
                    Token token = new Token(accessToken, refreshToken);
                    token.expires_in = 3600;
                    PrefsUtils.saveToken(SignupOnboardingActivity.this, token);
                    setEmptyPages(this);
                    loadCurrentUser(0);
                }
            }
        } else {
            data = intent.getData();
            if (data != null) {
                String key = data.getQueryParameter("key");
                String secret = data.getQueryParameter("secret");

                // Any existing session and its data are cleared before the key and secret are
                // used.
                if (!StringFormatter.isBlank(key) && !StringFormatter.isBlank(secret)) {
                    ((AppContext) getApplicationContext()).getAuthRepository().clearAllData();
                    ((AppContext) getApplicationContext()).getAuthRepository().logout();
                    AppUtils.logout(this, false);

                    setEmptyPages(this);
                    List<String> pathSegments = data.getPathSegments();
                    // The first path segment decides the mode. A link with the path
                    // /reset/abc?key=k&secret=s gives isReset true and goes through resetAndLogin,
                    // while /login/abc gives false.
                    boolean isReset = pathSegments != null &&
                            pathSegments.size() > 0 &&
                            pathSegments.get(0).startsWith("reset");
                    loginWithSecret(key, secret, isReset);
                }
                // Any link with data returns here, so the first page below is set only when the
                // intent has no data or the deep link lacked usable tokens.
                return;
            }
        }
        // load first page
        setSinglePage(0, this);
    }

    /**
     * Request the runtime permissions to use the camera to take a picture
     */
    private void requestPermissions() {
        // Request code 0 is matched in onRequestPermissionsResult, which launches the camera only
        // if everything was granted.
        ActivityCompat.requestPermissions(this, permissions, 0);
    }

    /**
     * Manage when user has to take a photo and if he has the permission to do it
     */
    private void takePhotoOrRequest() {
        // Starts the camera at once when all permissions are held; otherwise it asks for them and
        // leaves the launch to the permission callback.
        if (hasCameraPermissions()) {
            launchCamera();
        } else {
            requestPermissions();
        }
    }

    /**
     * Create a file where the picture can be saved
     *
     * @return URI of the created file
     * @throws IOException
     */
    private Uri createImageFile() throws IOException {
        AppContext appContext = (AppContext) getApplicationContext();
        // Uses the application's temporary-file URI provider with a .jpg suffix, so the camera can
        // write to a URI it is given.
        return appContext.getTmpFileUriProvider().createUri(this, ".jpg");
    }

    /**
     * Open a toast with {@param messageRes} as message
     *
     * @param messageRes is the id of the string resource for the message
     */
    private void showErrorToast(int messageRes) {
        // Hides the loader before showing the toast; a RuntimeException from either step is
        // printed and swallowed.
        try {
            setLoadingVisible(false);
            Toast.makeText(this, messageRes, Toast.LENGTH_LONG).show();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    /**
     * Show and error toast if {@param showError} is true
     *
     * @param showError if we have to show an error
     * @param errorMsg  if we have to use custom error message
     * @return if there was an error and the message has been displayed
     */
    private boolean showErrorIf(boolean showError, String errorMsg) {
        // Returns true after showing the message so callers can write it as a guard with an early
        // return. Unlike showErrorToast, it does not hide the loader.
        if (showError) {
            Toast.makeText(this, errorMsg, Toast.LENGTH_LONG).show();
            return true;
        }
        return false;
    }

    /**
     * Load the event user from the event ID {@param eventId}
     *
     * @param eventId id of the chosen event
     */
    private void loadEventUser(String eventId) {
        // Entered only from loadCurrentUser when the subscription has a profile and an event ID.
        ApiClient.getService()
                .getEventUser(eventId)
                .subscribe(
                        new ResponseObserver<UsersResponse>() {

                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                                showErrorToast(StringIds.errorLoadUser);
                            }

                            @Override
                            public void onComplete() {
                            }

                            @Override
                            public void onNext(UsersResponse response) {
                                // When the response carries a user, getNextStep(3, user) returns
                                // 8, because eventUser is now set and 3 is below 8.
                                eventUser = response.user;
                                goToStep(getNextStep(3, user));
                            }
                        });
    }

    /**
     * Load information about the current user (if subscription given then we can load event information)
     *
     * @param step number of page that has to be loaded
     */
    private void loadCurrentUser(int step) {
        // The loader stays visible until a page is added by goToStep or an error toast hides it.
        setLoadingVisible(true);
        ApiClient.getService()
                .getMe()
                .subscribe(
                        new ResponseObserver<UsersResponse>() {
                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                                showErrorToast(StringIds.errorLoadUser);
                            }

                            @Override
                            public void onComplete() {

                            }

                            @Override
                            public void onNext(UsersResponse response) {
                                UserGraphQL userToCheck = response.user;
                                if (userToCheck != null) {
                                    String id = userToCheck.getUserID();
                                    if (id != null) {
                                        // Missing names become empty strings, and the email list
                                        // holds the primary email or nothing, so SelfUser never
                                        // gets nulls for these.
                                        final String firstName = (userToCheck.firstName != null) ? userToCheck.firstName : "";
                                        final String lastName = (userToCheck.lastName != null) ? userToCheck.lastName : "";
                                        final List<String> emails = (userToCheck.primaryEmail != null) ? Collections.singletonList(userToCheck.primaryEmail) : Collections.emptyList();
                                        final SelfUser selfUser = new SelfUser(
                                                id,
                                                firstName,
                                                lastName,
                                                emails,
                                                true,
                                                userToCheck.job,
                                                userToCheck.organization,
                                                userToCheck.imageURL,
                                                userToCheck.swapcodeURL,
                                                false
                                        );
                                        // Only users with an ID are stored as the self user and
                                        // tagged in the logger; navigation below runs either way.
                                        AppLogger.INSTANCE.setUserId(id);
                                        ((AppContext) getApplicationContext()).getAuthRepository().setSelfUser(selfUser);
                                    }
                                    // format json user to get the user type
                                    user = applyUserType(userToCheck);
                                    // on the first step without a known email or subscription, load them first
                                    if ((StringFormatter.isBlank(email) || subscription == null) && step == 0) {
                                        email = user.primaryEmail;
                                        loginWithEmail(step, email);
                                    } else {
                                        // An event profile goes through loadEventUser and lands on
                                        // page 8; otherwise the next page follows from the given
                                        // step and the user's fields.
                                        if (subscription != null && subscription.hasProfil == true && subscription.eventID != null) {
                                            loadEventUser(subscription.eventID);
                                        } else {
                                            goToStep(getNextStep(step, user));
                                        }
                                    }
                                } else {
                                    showErrorToast(StringIds.errorLoadUser);
                                }
                            }
                        });
    }

    /**
     * @return user is has permissions or not
     */
    private Boolean hasCameraPermissions() {
        // True only when every entry of permissions is granted.
        return ViewExtensionsKt.hasPermissions(this, permissions);
    }

    /**
     * Manage back navigation (return to last page or quit activity if on last page)
     *
     * @param view
     */
    private void onNavigateBack(View view) {
        // Page 0 has nothing to go back to, so the activity closes; any later page drops the last
        // page instead.
        if (getCurrentPage() != 0) {
            removeLastPage();
        } else {
            finish();
        }
    }


    private void onSecretLoginSuccess() throws Throwable {
        setLoadingVisible(false);
        // After the secret login, the flow restarts from step 0 and decides its page from the
        // loaded user.
        loadCurrentUser(0);
    }

    private void onSecretLoginError(Throwable throwable) throws Throwable {
        Logger.logError(throwable, "Error logging in using secret!");
        setLoadingVisible(false);
        // ErrorMessageMapper turns the throwable into readable text for the short toast.
        final String errorMessage = new ErrorMessageMapper(this).getErrorMessage(throwable);
        Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();
    }

    /**
     * Manage intent choice when user wants to add a picture to his profile
     *
     * @param dialog
     * @param which
     */
    private void onImageSourceSelected(DialogInterface dialog, int which) {
        // Index 0 is the first dialog item, choose from gallery; any other index is the take-photo
        // item.
        if (which == 0) {
            Crop.pickImage(this);
        } else {
            takePhotoOrRequest();
        }
    }

    private void loginWithSecret(String key, String secret, boolean isReset) {
        setLoadingVisible(true);
        AuthRepository authRepository = ((AppContext) getApplicationContext()).getAuthRepository();
        // A reset link goes through resetAndLogin and any other link through loginWithSecret. The
        // work runs on the IO scheduler and results arrive on the main thread, because both
        // handlers touch the UI.
        final Completable loginCompletable = isReset ?
                authRepository.resetAndLogin(key, secret) :
                authRepository.loginWithSecret(key, secret);
        loginCompletable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        () -> onSecretLoginSuccess(),
                        throwable -> onSecretLoginError(throwable)
                );
    }

    /**
     * Create deep link intent to open application on the signup page
     *
     * @param context      context
     * @param refreshToken refresh token
     * @param accessToken  access token
     * @param isRegister   if is on register or sign up
     * @param startOver    if there is nothing before or not
     * @return intent to go to the signup page
     */

    public static Intent createDeepLinkIntent(
            Context context,
            String refreshToken,
            String accessToken,
            boolean isRegister,
            boolean startOver) {
        // Builds the extras that initViews reads on the deep-link branch.
        Intent intent = new Intent(context, SignupOnboardingActivity.class);
        intent.putExtra("is_deep_link_flag", true);
        intent.putExtra("access_token", accessToken);
        intent.putExtra("refresh_token", refreshToken);
        // Stored as the string "true" or "false", which initViews compares with "true".
        intent.putExtra("signup", Boolean.toString(isRegister));

        if (startOver) {
            // With startOver, the task is cleared so this activity becomes its only screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }

        return intent;
    }

    /**
     * Launch camera to be able to take a picture
     */
    private void launchCamera() {
        try {
            // A file creation failure or a missing camera app is logged, and nothing opens.
            cameraImageUri = createImageFile();
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
            // Request code 1 is among those onActivityResult passes to ImageCropHelper.
            startActivityForResult(takePictureIntent, 1);
        } catch (IOException | ActivityNotFoundException e) {
            Logger.logException(e);
        }
    }

    /**
     * Launch camera if permission have been granted by the user
     */
    private void launchCameraIfPermitted() {
        // The permission result may be a denial, so permissions are checked again before the
        // camera starts.
        if (hasCameraPermissions()) {
            launchCamera();
        }
    }

    /*************** OnboardingCallback Implementation *****************************************/
    @Override
    public void sendPasswordEmail(String email) {
        // Invalid emails stop here with a toast. The enqueued call's callbacks are empty, so the
        // page stays where it is whatever the result.
        if (showErrorIf(!AppUtils.isValidEmail(email), getString(StringIds.errorInvalidEmail)))
            return;

        ApiClient.getService().sendPasswordEmail(email).enqueue(new Callback<TokenResponse>() {
            @Override
            public void onResponse(Call<TokenResponse> call, Response<TokenResponse> response) {

            }

            @Override
            public void onFailure(Call<TokenResponse> call, Throwable t) {

            }
        });
    }

    @Override
    public void setEmail(String emailAddress) {
        email = emailAddress;
    }

    @Override
    public void setPassword(String password) {
        // Passwords shorter than 8 characters are rejected locally: a 7-character password shows
        // the too-short toast, and an 8-character one goes to the server.
        if (showErrorIf(password.length() < 8, getString(StringIds.errorPasswordTooShort)))
            return;
        setLoadingVisible(true);
        ApiClient.getService().setPassword(password).enqueue(new ApolloCall.Callback<SetPasswordMutation.Data>() {

            @Override
            public void onResponse(com.apollographql.apollo.api.Response<SetPasswordMutation.Data> response) {
                setLoadingVisible(false);
                // The subscription is marked as no longer needing a password change whether or not
                // the response has errors.
                if (subscription != null) {
                    subscription.changePassword = false;
                }
                if (!response.hasErrors()) {
                    // Callbacks may arrive off the main thread, so navigation and error toasts are
                    // posted to it.
                    AsyncRunner.runOnMainThread(() -> navigateNext());
                } else {
                    runOnUiThread(() -> showPasswordErrors(response));
                }
            }

            private void navigateNext() {
                // Moves on from step 3, which lands on page 8 when an event user is loaded,
                // otherwise on the first profile page still missing.
                goToStep(getNextStep(3, user));
            }

            private void showPasswordErrors(com.apollographql.apollo.api.Response<SetPasswordMutation.Data> response) {
                final List<Error> errors = response.getErrors();
                // A null error list counts as zero errors. Appending "" turns a missing code into
                // the string "null", so equals never meets null. Only WEAK_PASSWORD codes produce
                // a toast.
                for (int i = 0, errorsSize = errors != null ? errors.size() : 0; i < errorsSize; i++) {
                    Error e = errors.get(i);
                    String code = e.getCustomAttributes().get("code") + "";
                    if (code.equals("WEAK_PASSWORD"))
                        showErrorIf(response.hasErrors(), getString(StringIds.errorWeakPassword));
                }
            }

            @Override
            public void onFailure(ApolloException exception) {
                exception.printStackTrace();
                // The error toast also hides the loader that setPassword showed.
                showErrorToast(StringIds.errorSetPassword);
            }
        });

    }

    @Override
    public void setUser(UserGraphQL userToCheck) {
        // Stores the page's user after tagging it with the user type.
        user = applyUserType(userToCheck);
    }

    @Override
    public void showImageSourceDialog() {
        // Item order matters: onImageSourceSelected treats index 0 as gallery and any other index
        // as camera.
        CharSequence[] charSequences = {getString(StringIds.chooseFromGallery),
                getString(StringIds.takePhoto)};
        new AlertDialog.Builder(this)
                .setItems(charSequences, (dialog, which) -> onImageSourceSelected(dialog, which))
                .show();
    }

    @Override
    public void updateUser(int nextStep, UserGraphQL userToCheck) {
        // A null user sends nothing and leaves the loader as it was.
        if (userToCheck == null)
            return;

        setLoadingVisible(true);
        ApiClient.getService()
                .updateUser(13, userToCheck)
                .subscribe(
                        new ResponseObserver<UsersResponse>() {
                            @Override
                            public void onError(Throwable throwable) {
                                Logger.logError(throwable, "Error updating the user!");
                                showErrorToast(StringIds.errorUpdateUser);
                            }

                            @Override
                            public void onComplete() {

                            }

                            @Override
                            public void onNext(UsersResponse response) {
                                UserGraphQL userToCheck = response.user;
                                if (userToCheck != null) {
                                    // Only nextStep 11, sent by goToStep, completes signup; other
                                    // steps just store the returned user without changing page.
                                    user = applyUserType(userToCheck);
                                    if (nextStep == 11)
                                        completeSignup();
                                } else {
                                    Logger.logMessage("Error updating the user!");
                                    showErrorToast(StringIds.errorUpdateUser);
                                }
                            }
                        });
    }

    @Override
    public void signInWithToken(String token) {
        // A null token is ignored; a successful sign-in continues from step 8.
        if (token == null)
            return;

        setLoadingVisible(true);
        ApiClient.getService()
                .loginWithToken(token)
                .subscribe(
                        new ResponseObserver<UsersResponse>() {
                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                                showErrorToast(StringIds.errorSignInWithToken);
                            }

                            @Override
                            public void onComplete() {

                            }

                            @Override
                            public void onNext(UsersResponse response) {
                                UserGraphQL userToCheck = response.user;
                                if (userToCheck != null) {
                                    user = applyUserType(userToCheck);
                                    // From step 8 the next page is 9, 10 or 11, depending on the
                                    // blank profile fields and photo.
                                    goToStep(getNextStep(8, user));
                                } else {
                                    showErrorToast(StringIds.errorSignInWithToken);
                                }
                            }
                        });
    }

    @Override
    public void signUp(String emailAddress, String password) {
        // The email check and the 8-character minimum run in one guard, and either failure shows
        // this message.
        if (showErrorIf(
                !AppUtils.isValidEmail(emailAddress) || password.length() < 8,
                getString(StringIds.errorPasswordTooShort)))
            return;

        setLoadingVisible(true);
        ApiClient.getService()
                .createUser(emailAddress, password)
                .subscribe(
                        new ResponseObserver<UsersResponse>() {
                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                                showErrorToast(StringIds.errorSignUp);
                            }

                            @Override
                            public void onComplete() {

                            }

                            @Override
                            public void onNext(UsersResponse response) {
                                UserGraphQL userToCheck = response.user;
                                if (userToCheck != null) {
                                    user = applyUserType(userToCheck);
                                    // A token is saved only when the response has an access token,
                                    // and the flow then goes to page 7 directly, without
                                    // getNextStep.
                                    if (!StringFormatter.isBlank(user.accessToken)) {
                                        PrefsUtils.saveToken(
                                                SignupOnboardingActivity.this,
                                                new Token(user.accessToken, user.refreshToken, user.expiresIn));
                                    }
                                    goToStep(7);
                                } else {
                                    showErrorToast(StringIds.errorSignUp);
                                }
                            }
                        });
    }

    @Override
    public void refreshUser(String eventId) {
        // Like signInWithToken, a refreshed user moves on from step 8; a response without a user
        // leaves the page unchanged.
        if (eventId == null)
            return;

        setLoadingVisible(true);
        ApiClient.getService()
                .refreshUser(eventId)
                .subscribe(
                        new ResponseObserver<UsersResponse>() {
                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                                showErrorToast(StringIds.errorLoadUser);
                            }

                            @Override
                            public void onComplete() {

                            }

                            @Override
                            public void onNext(UsersResponse response) {
                                UserGraphQL userToCheck = response.user;
                                if (userToCheck != null) {
                                    user = applyUserType(userToCheck);
                                    goToStep(getNextStep(8, user));
                                }
                            }
                        });
    }

    @Override
    public InfosSubscription getSubscription() {
        return subscription;
    }

    /**
     * Find out the next step (page in the signup process) by looking at the different fields in the user.
     *
     * @param step step we want
     * @param user current user
     * @return int which represent the next step
     */
    public int getNextStep(int step, UserGraphQL user) {
        // Checks run in order. Step 3 with no event user and a blank job gives 9; step 9 with a
        // blank photo gives 10; step 10, or a null user, gives 11. The user parameter shadows the
        // field.
        if (step < 8 && eventUser != null) {
            return 8;
        } else if (user != null) {
            if (step < 9 &&
                    (StringFormatter.isBlank(user.firstName) ||
                            StringFormatter.isBlank(user.lastName) ||
                            StringFormatter.isBlank(user.job) ||
                            StringFormatter.isBlank(user.organization))) {
                return 9;
            } else if (step < 10 &&
                    StringFormatter.isBlank(user.photo)) {
                return 10;
            }
        }
        return 11;
    }

    /**
     * Set the user type on the given user
     *
     * @param user user data
     * @return the same user with the user type
     */
    private UserGraphQL applyUserType(UserGraphQL user) {
        // Changes the given object in place and returns it, so callers store the same instance.
        user.type = "USER";
        return user;
    }

    /**
     * Complete signup process, mark the user as self inside a realm transaction. Also close Activity and launch main Activity.
     */
    private void completeSignup() {
        Realm realm = Realm.getDefaultInstance();
        // A transaction is started only when none is open, and it is committed before the realm is
        // closed.
        if (!realm.isInTransaction()) {
            realm.beginTransaction();
        }
        // Marks the user as SELF and commits this inside the transaction.
        user.userStatus = "SELF";
        realm.commitTransaction();
        realm.close();
        // redirect to the main activity
        Intent intent = ((AppContext) getApplicationContext()).getMainIntent(this);
        // The main activity is started before this one finishes, so the onboarding screen does not
        // stay in the back stack.
        startActivity(intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results with these codes go to ImageCropHelper, together with the camera
        // URI; code 1 comes from launchCamera. The superclass sees every result.
        if (resultCode == RESULT_OK &&
                (requestCode == 6709 ||
                        requestCode == 9162 ||
                        requestCode == 1)) {
            try {
                ImageCropHelper.onActivityResult(
                        this,
                        requestCode,
                        resultCode,
                        data,
                        this,
                        cameraImageUri);
            } catch (IOException e) {
                Logger.logException(e);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCropResult(Intent result) {
        final Bundle extras = result.getExtras();
        if (extras != null) {
            // The cropped file's path comes from the output_crop extra, and that file is uploaded.
            final Uri uri = Uri.parse(extras.getString("output_crop"));
            final File file = new File(uri.getPath());
            new ImageUploader(file, new ImageUploader.UploadCallback() {
                @Override
                public void onSuccess(int statusCode, UploadImageResponse response) {
                    user.photoThumbnail = response.url;
                    user.photo = response.url;
                    // After upload, getNextStep(10, user) returns 11. goToStep(11) then calls
                    // updateUser(11, user), which completes signup. Upload errors are ignored.
                    goToStep(getNextStep(10, user));
                }

                @Override
                public void onError(int statusCode) {
                }
            });
        }
    }

    public String getEmail() {
        return email;
    }

    /**
     * Login user with a {@param emailAddress}
     *
     * @param step         is the step number where the user has clicked
     * @param emailAddress email address of the user
     */
    public void loginWithEmail(int step, String emailAddress) {
        // The email is checked and saved before the MeQuery runs, so a later start still prefills
        // it.
        if (showErrorIf(!AppUtils.isValidEmail(emailAddress), getString(StringIds.errorInvalidEmail)))
            return;

        // save email into Prefs
        PrefsUtils.saveLastUserEmail(this, emailAddress);
        setLoadingVisible(true);
        ApiClient.getService().getMeQuery().enqueue(new ApolloCall.Callback<MeQuery.Data>() {
            @Override
            public void onResponse(com.apollographql.apollo.api.Response<MeQuery.Data> response) {
                if (response.getData() != null && response.getData().getMe() != null && response.getData().getMe() != null) {
                    // The subscription is rebuilt from the me data. Step 1 goes to 5 when a
                    // password change is required, otherwise to 3. Step 7 goes on through
                    // getNextStep. Step 0 goes to 3 or reloads the user. Other steps only store
                    // the subscription.
                    subscription = new InfosSubscription(response.getData().getMe());
                    subscription.email = emailAddress;
                    if (step == 1) {
                        goToStep(subscription.changePassword ? 5 : 3);
                    } else if (step == 7) {
                        goToStep(getNextStep(7, user));
                    } else if (step == 0) {
                        if (subscription.changePassword) {
                            goToStep(3);
                        } else {
                            loadCurrentUser(0);
                        }
                    }
                }
            }

            @Override
            public void onFailure(ApolloException exception) {
                exception.printStackTrace();
                // Only step 1 moves on, to page 2, when the query fails; other steps stay where
                // they are and show an error.
                if (step == 1)
                    goToStep(2);
                else
                    runOnUiThread(() -> showErrorToast(StringIds.errorLoadUser));
            }
        });
    }

    @Override
    public UserGraphQL getCurrentUser() {
        return user;
    }

    @Override
    public UserGraphQL getEventUser() {
        return eventUser;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Hides the soft keyboard whenever the activity stops.
        AppUtils.hideKeyboard(this);
    }

    @Override
    public void requestPasswordReset(String email) {
        // Anything shorter than 5 characters is rejected locally: "a@b." has 4 characters and
        // shows the toast.
        if (showErrorIf(email.length() < 5, getString(StringIds.errorRequestPasswordReset))) {
            return;
        }

        setLoadingVisible(true);

        ApiClient.getService().requestPasswordReset(email).subscribe(new ResponseObserver<UsersResponse>() {
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                showErrorToast(StringIds.errorRequestPasswordReset);
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onNext(UsersResponse response) {
                UserGraphQL userToCheck = response.user;
                if (userToCheck != null) {
                    // A user in the response continues through loginWithEmail from step 7, using
                    // the stored email field rather than this method's parameter.
                    loginWithEmail(7, SignupOnboardingActivity.this.email);
                } else {
                    showErrorToast(StringIds.errorRequestPasswordReset);
                }
            }
        });
    }

    @Override
    public void goToStep(final int step) {
        // Posted to the main thread because most callers are network callbacks that need to change
        // the pager.
        AsyncRunner.runOnMainThread(new AsyncRunner.MainThreadTask() {
            @Override
            public void runOnMainThread() {
                // Every step other than 11 appends its page and moves forward one page with
                // animation; 11 sends the user update that ends signup.
                if (step != 11) {
                    setLoadingVisible(false);
                    showWavesAnimation();
                    addPage(step);
                    setCurrentPage(getCurrentPage() + 1, true);
                } else {
                    updateUser(11, user);
                }
            }
        });
    }

    @Override
    // this is a callback for when the permissions are granted or not
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 0 is the camera permission request; launchCameraIfPermitted checks the grants
        // again.
        if (requestCode == 0) {
            launchCameraIfPermitted();
        }
    }

}
