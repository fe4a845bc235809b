/*
 * Plain mutable holder with no checks; callers share and change the same instance.
 */
package prilatia.net.optixapp.login.model;

import prilatia.net.optixapp.dataModels.User;
import prilatia.net.optixapp.dataModels.UserStatus;

/**
 * What the login steps have learned about an email so far: its status in the organization and, once
 * looked up, the user it belongs to (null while unknown). The user repository fills one instance in
 * place and passes it on.
 */
public final class LoginUserStatus {
    /**
     * Starts as an empty UserStatus, so getUserStatus returns non-null unless setUserStatus is
     * given null.
     */
    private UserStatus userStatus = new UserStatus();
    private User user;

    public UserStatus getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(UserStatus userStatus) {
        this.userStatus = userStatus;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
