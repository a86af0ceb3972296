package com.quadarix.mapssdk;

import java.util.List;

/**
 * The user roles applied to routing and location data.
 */
final class UserRoleManager {
    private static final UserRoleManager instance = new UserRoleManager();

    List<UserRole> appliedUserRoles;

    static UserRoleManager getInstance() {
        return instance;
    }
}
