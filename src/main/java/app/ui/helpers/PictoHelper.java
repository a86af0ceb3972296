package app.ui.helpers;

import com.dravono.apps.legacy.bo.graphql.user.SocialNetworkGraphQL;

import java.lang.reflect.Field;

public class PictoHelper {

    public static SocialNetworkGraphQL addPicto(SocialNetworkGraphQL social, int pictoId, int pictoPriority) {
        social.addPictoData(pictoId, pictoPriority);
        return social;
    }

    /***
     * This method return a specific id of a resource based on its name
     * @param resourceName Name of the resource
     * @param resourceClass Class of the resource
     * @return The id of the resource if found or -1
     */
    public static int getResourceIdByName(String resourceName, Class<?> resourceClass) {
        try {
            // A request for "picto_star" is redirected to "picto_christmas_star" before lookup.
            if (resourceName != null && resourceName.equals("picto_star")) {
                resourceName = "picto_christmas_star";
            }

            // Only fields declared directly on resourceClass are found, not inherited ones.
            Field field = resourceClass.getDeclaredField(resourceName);
            return field.getInt(field);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }
}
