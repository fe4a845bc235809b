/*
 * Promotes the signed-in member to active once, then shows a welcome toast and records that the
 * step is done. start skips launching when the persisted flag is already set. Each start command
 * fetches the member. A leading or pending status leads to an update to active, and an active
 * status or a successful update finishes through completeUpdate. Fetch failures and update
 * failures share one retry counter.
 */
package prilatia.net.optixapp.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.widget.Toast;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.api.APIAuthService;
import prilatia.net.optixapp.api.APIUserService;
import prilatia.net.optixapp.api.APIVenueService;
import prilatia.net.optixapp.dataModels.Member;
import prilatia.net.optixapp.dataModels.User;
import prilatia.net.optixapp.utilities.PersistenceUtil;

import timber.log.Timber;

@Deprecated
public class MemberStatusService extends Service implements
        APIUserService.APIUserService_UpdateMember,
        APIUserService.APIUserService_GetMember {
    private APIUserService userService;
    /**
     * Counts consecutive failed calls, and the first failure seen at 10 gives up with the error
     * toast; for example, a failure at 9 raises the counter to 10 and retries, and if that retry
     * fails too the service stops.
     */
    int updateFailedCounter = 0;

    public static void start(Context context) {
        // Once completeUpdate has stored the flag, later calls return without starting the
        // service.
        if(PersistenceUtil.getUpdatedMemberStatus(context)) return;

        Intent starter = new Intent(context, MemberStatusService.class);
        context.startService(starter);
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new IllegalStateException("No binding for this service");
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Created once here, so every start command reuses the same API client.
        userService = new APIUserService(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        getMemberStatus();
        return super.onStartCommand(intent, flags, startId);
    }

    private void getMemberStatus() {
        userService.getMember(this);
    }

    private void updateMemberStatus(Member.MemberStatus status) {
        // Without an authenticated user there is no member id to update, so the service stops.
        User user = APIAuthService.getAuthenticatedUser(this);
        if (user == null) {
            stopSelf();
            return;
        }
        userService.updateMember(user.memberId, status.rawValue(), -1, -1,this);
    }

    private void showWelcomeText() {
        String welcomeText = getString(R.string.MemberStatus_welcome_message);
        // The toast appears only when a venue is loaded, and it reads as the welcome text, a
        // space, the venue name and an exclamation mark.
        if (APIVenueService.venue != null) {
            welcomeText += " " + APIVenueService.venue.name + "!";
            Toast.makeText(getApplicationContext(), welcomeText, Toast.LENGTH_LONG).show();
        }
    }

    private void completeUpdate() {
        PersistenceUtil.updatedMemberStatus(getApplicationContext());
        showWelcomeText();
        stopSelf();
    }

    @Override
    public void apiUserService_GetMemberSuccess(Member member) {
        Timber.i("Member status received " + member.status);
        if(member.status == Member.MemberStatus.LEADING_MEMBER
                || member.status == Member.MemberStatus.PENDING_MEMBER) {
            // Resetting here gives the update retries their own full budget, apart from any fetch
            // failures that came before.
            updateFailedCounter = 0;
            updateMemberStatus(Member.MemberStatus.ACTIVE_MEMBER);
        } else if (member.status == Member.MemberStatus.ACTIVE_MEMBER) {
            completeUpdate();
        }
    }

    @Override
    public void apiUserService_GetMemberFailed(int statusCode, String message, String details) {
        Timber.i("Member status fail to receive");
        if (updateFailedCounter >= 10) {
            updateFailedCounter = 0;
            stopSelf();
            Toast.makeText(getApplicationContext(), getString(R.string.MemberStatus_error_message), Toast.LENGTH_LONG).show();
        } else {
            updateFailedCounter++;
            getMemberStatus();
        }
    }

    @Override
    public void apiUserService_UpdateMemberSuccess(Member member) {
        Timber.i("Member status updated");
        completeUpdate();
    }

    @Override
    public void apiUserService_UpdateMemberFailed(int statusCode, String message, String details) {
        Timber.i("Member status update failed");
        if (updateFailedCounter >= 10) {
            updateFailedCounter = 0;
            stopSelf();
            Toast.makeText(getApplicationContext(), getString(R.string.MemberStatus_error_message), Toast.LENGTH_LONG).show();
        } else {
            updateFailedCounter++;
            updateMemberStatus(Member.MemberStatus.ACTIVE_MEMBER);
        }
    }
}
