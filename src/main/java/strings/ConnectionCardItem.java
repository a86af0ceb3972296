/*
 * Exposes the days plural resource id as a constant for other packages.
 */
package strings;

/**
 * Plural resource ids.
 */
public final class ConnectionCardItem {

    public static final int DAYS_SINGULAR_OR_PLURAL_LABEL = com.dravono.apps.android.ecomondo.R.plurals.days;
}
