package com.quadarix.mapssdk;

import com.quadarix.mapssdk.errors.MIError;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Checks QuadaRix API keys, both for format locally and for validity against the service, and
 * reports the outcome through an OnResultReadyListener.
 */
public class MPApiKeyValidatorService {
    public final static Pattern REGEXP_PATTERN_SOLUTION_ALIAS_VALIDITY = Pattern.compile("[0-9a-zA-Z]+");

    /**
     * Returns false for null or empty input; otherwise the whole key must consist of ASCII letters
     * and digits, since matches() requires the full string to match, so "abc-1" is rejected.
     */
    public static boolean validateAPIKeyStringFormat(String sQuadaRixApiKey) {
        if (sQuadaRixApiKey != null && !sQuadaRixApiKey.isEmpty()) {
            Matcher inputMatcher = REGEXP_PATTERN_SOLUTION_ALIAS_VALIDITY.matcher(sQuadaRixApiKey);
            return inputMatcher.matches();
        }
        return false;
    }

    /**
     * Method used to check the validity of the provided QuadaRix API key.
     *
     * @param responseCallback is invoked with the result of the invocation.
     */
    public static void checkAPIKeyValidity(OnResultReadyListener responseCallback) {
        // Checks the key currently in use; passing true marks it as the stored key, so a 403 here
        // also triggers QuadaRix.onApiKeyInvalid().
        fetchKeyValidity(QuadaRix.currentApiKey(), "https://api.venue-service.example/sync/categories?solutionId={solutionId}&v=5", true, !ThreadManager.isMainThread(), responseCallback);
    }

    /**
     * Method used to check the validity of a provided QuadaRix API key.
     *
     * @param sQuadaRixApiKey is the key provided.
     * @param responseCallback   is invoked with the result of the invocation.
     */
    public static void checkAPIKeyValidity(String sQuadaRixApiKey, OnResultReadyListener responseCallback) {
        // Checks an arbitrary key without touching SDK state; a 403 only yields an error to the
        // caller.
        fetchKeyValidity(sQuadaRixApiKey, "https://api.venue-service.example/{solutionId}/api/validateapikey", false, !ThreadManager.isMainThread(), responseCallback);
    }

    /**
     * The thread choice is captured at call time, so the result is posted back to the kind of
     * thread the check was started from, even though the response arrives later.
     */
    private static void fetchKeyValidity(String sApiKey, String sAPIendpoint, boolean bStoredApiKey, boolean bPostObserverToCustomThread, OnResultReadyListener responseCallback) {
        // A malformed key never reaches the network and is reported with the same error code as a
        // server-side 403.
        if (!validateAPIKeyStringFormat(sApiKey)) {
            deliverResult(bPostObserverToCustomThread, new MIError(100, 403), responseCallback);
            return;
        }

        final URITemplate _template = new URITemplate(sAPIendpoint);
        HashMap<String, String> uriParams = new HashMap<>(1);

        // The key fills the solutionId placeholder of either endpoint template.
        uriParams.put("solutionId", sApiKey);

        final String _uri = _template.generate(uriParams);

        UrlClient.loadUri(new HttpRequest.Builder(_uri).build(), (request, response, httpStatusCode, responseHeaders) -> handleValidationResponse(bPostObserverToCustomThread, responseCallback, bStoredApiKey, request, response, httpStatusCode, responseHeaders));
    }

    /**
     * Only 200 counts as valid and delivers a null error; 403 means the key was refused, and any
     * other status, including redirects, is reported as a generic failure carrying that status.
     */
    private static void handleValidationResponse(boolean bPostObserverToCustomThread, OnResultReadyListener responseCallback, boolean bStoredApiKey, HttpRequest request, String response, int httpStatusCode, String responseHeaders) {
        switch (httpStatusCode) {
            case 200:
                deliverResult(bPostObserverToCustomThread, null, responseCallback);
                break;
            case 403:
                if (bStoredApiKey) {
                    QuadaRix.onApiKeyInvalid();
                }
                deliverResult(bPostObserverToCustomThread, new MIError(100, httpStatusCode), responseCallback);
                break;
            default:
                deliverResult(bPostObserverToCustomThread, new MIError(10, httpStatusCode), responseCallback);
                break;
        }

    }

    /**
     * Callers on the main thread get the result on the main thread, and callers elsewhere get it
     * on the custom thread.
     */
    private static void deliverResult(boolean usingCustomThread, MIError error, OnResultReadyListener responseCallback) {
        if (usingCustomThread) {
            ThreadManager.postCustom(() -> postError(responseCallback, error));
        } else {
            ThreadManager.postMain(() -> notifyListener(responseCallback, error));
        }
    }

    private static void notifyListener(OnResultReadyListener responseCallback, MIError error) {
        responseCallback.onResultReady(error);
    }

    private static void postError(OnResultReadyListener responseCallback, MIError error) {
        responseCallback.onResultReady(error);
    }
}
