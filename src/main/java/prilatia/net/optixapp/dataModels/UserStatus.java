/*
 * Holds user and membership ids and statuses, and answers whether the user is a valid organization
 * member or a pending user.
 */
package prilatia.net.optixapp.dataModels;

/**
 * A summary of a user's status.
 */
public final class UserStatus {

    public int userId;
    public int memberId;
    public Member.MemberStatus userStatus;
    public Member.MemberStatus memberStatus;
    public boolean userTermsOk = false;

    public boolean isValidOrganizationMember() {
        // Null statuses pass. Only a non-positive id or a REMOVED_MEMBER status fails.
        return userId > 0 && memberId > 0
                && userStatus != Member.MemberStatus.REMOVED_MEMBER
                && memberStatus != Member.MemberStatus.REMOVED_MEMBER;
    }

    public boolean isPendingOptixUser() {
        return userStatus ==  Member.MemberStatus.PENDING_MEMBER;
    }
}
