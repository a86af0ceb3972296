package api;

import com.apollographql.apollo.ApolloClient;
import com.apollographql.apollo.ApolloMutationCall;
import com.apollographql.apollo.ApolloQueryCall;
import com.dravono.apps.android.coreapi.MeQuery;
import com.dravono.apps.android.coreapi.SetPasswordMutation;
import com.dravono.apps.legacy.bo.graphql.body.GenericBody;
import com.dravono.apps.legacy.bo.graphql.body.UserBody;
import com.dravono.apps.legacy.bo.graphql.user.UserGraphQL;
import com.dravono.apps.legacy.manager.network.NetworkService;

import java.util.Collections;

import api.response.TokenResponse;
import api.response.UsersResponse;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import okhttp3.MultipartBody;
import okhttp3.ResponseBody;
import retrofit2.Call;

/**
 * The older screens' calls (the sign-up pages): the REST service's user calls, each run on the IO
 * threads and answered on the main thread, and the core GraphQL calls of the password and the
 * subscription.
 */
public class ApiService {

    private final NetworkService service;
    private final ApolloClient apolloClient;

    ApiService(NetworkService service, ApolloClient apolloClient) {
        this.service = service;
        this.apolloClient = apolloClient;
    }

    private static <T> Observable<T> onMainThread(Observable<T> call) {
        return call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    private static GenericBody eventBody(String eventId) {
        return new GenericBody(Collections.<String, Object>singletonMap("eventID", eventId));
    }

    /** The signed-in user's own profile. */
    public Observable<UsersResponse> getMe() {
        return onMainThread(service.getMyProfil());
    }

    /** The profile that the event holds for the signed-in user. */
    public Observable<UsersResponse> getEventUser(String eventId) {
        return onMainThread(service.eventProfile(eventBody(eventId)));
    }

    /** Saves the section of the user's profile that the request code names. */
    public Observable<UsersResponse> updateUser(int request, UserGraphQL user) {
        return onMainThread(service.updateUser(new UserBody(request, user)));
    }

    /** A new account for the address, with its tokens. */
    public Observable<UsersResponse> createUser(String email, String password) {
        return onMainThread(service.createUser(new UserBody(email, password)));
    }

    /** Takes the event's profile (its token is the event's id) as the user's own. */
    public Observable<UsersResponse> loginWithToken(String eventId) {
        return onMainThread(service.applyEventProfil(eventBody(eventId)));
    }

    /** Leaves the event's profile aside and gives the user's own. */
    public Observable<UsersResponse> refreshUser(String eventId) {
        return onMainThread(service.discardEventProfil(eventBody(eventId)));
    }

    /** Has a link that resets the password sent to the address. */
    public Observable<UsersResponse> requestPasswordReset(String email) {
        return onMainThread(service.requestPasswordReset(email));
    }

    public Call<TokenResponse> sendPasswordEmail(String email) {
        return service.sendPasswordEmail(email);
    }

    public Call<ResponseBody> uploadImage(MultipartBody.Part file) {
        return service.uploadImageObsolete(file);
    }

    public ApolloMutationCall<SetPasswordMutation.Data> setPassword(String password) {
        return apolloClient.mutate(new SetPasswordMutation(password));
    }

    /** The signed-in user's subscription (its event, profile and password state). */
    public ApolloQueryCall<MeQuery.Data> getMeQuery() {
        return apolloClient.query(new MeQuery());
    }
}
