/*
 * Handles an AppUpdateInfo result for InAppUpdateController, with caseId fixed at construction
 * choosing the check. Case 0 finishes a downloaded update by calling completeUpdate, or calls
 * startUpdateFlow again when an update the app started is still in progress. Any other caseId
 * starts the flow only when an update is available and the configured UPDATE_TYPE is allowed. Both
 * cases return Unit, and both do nothing once the activity is destroyed.
 */
package com.tm.rentedex;

import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.install.model.InstallStatus;
import callbacks.IndexedCallback;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class UpdateStateCallback implements Function1 {

    public final int caseId;
    public final InAppUpdateController owner;

    public UpdateStateCallback(InAppUpdateController owner, int caseId) {
        this.caseId = caseId;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object obj) {
        int caseId = this.caseId;
        // The argument must be an AppUpdateInfo, and each case reads its state from it.
        AppUpdateInfo state = (AppUpdateInfo) obj;
        switch (caseId) {
            case 0:
                {
                    InAppUpdateController owner = this.owner;
                    Unit unit;
                    // owner.activity must be a MainActivity, or this cast throws.
                    if (((MainActivity) owner.activity).isDestroyed()) {
                        unit = Unit.INSTANCE;
                    } else {
                        if (state.installStatus() == InstallStatus.DOWNLOADED) {
                            // owner.installRequested makes the follow-up run only once. InstallStateListener sets
                            // the same flag, so whichever path sees status 11 first runs it and
                            // the other skips it.
                            if (!owner.installRequested) {
                                owner.installRequested = true;
                                owner.updateManager().completeUpdate().addOnCompleteListener(new IndexedCallback(29, owner));
                            }
                        } else if (state.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                            owner.startUpdateFlow(state);
                        }
                        unit = Unit.INSTANCE;
                    }
                    return unit;
                }
            default:
                {
                    InAppUpdateController owner = this.owner;
                    Unit unit;
                    // This is checked before the info is read, so a result that arrives after the
                    // activity is destroyed launches nothing.
                    if (((MainActivity) owner.activity).isDestroyed()) {
                        unit = Unit.INSTANCE;
                    } else {
                        // Only UPDATE_AVAILABLE can start a new flow; any other availability
                        // returns Unit with no work done.
                        if (state.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                            // Both update options are always set, so this check never fails
                            byte setFlags = (byte) ((byte) (0 | 1) | 2);
                            if (setFlags != 3) {
                                // This is reached only if a bit is clear, and the message names
                                // each missing option. For example, a value of 1 gives "Missing
                                // required properties: allowAssetPackDeletion".
                                StringBuilder builder = new StringBuilder();
                                if ((setFlags & 1) == 0) {
                                    builder.append(" appUpdateType");
                                }
                                if ((setFlags & 2) == 0) {
                                    builder.append(" allowAssetPackDeletion");
                                }
                                throw new IllegalStateException("Missing required properties:"
                                        .concat(builder.toString()));
                            }
                            // owner.startUpdateFlow is reached only when the state allows the update type.
                            if (state.isUpdateTypeAllowed(AppUpdateOptions.newBuilder(InAppUpdateController.UPDATE_TYPE).setAllowAssetPackDeletion(false).build())) {
                                owner.startUpdateFlow(state);
                            }
                        }
                        unit = Unit.INSTANCE;
                    }
                    return unit;
                }
        }
    }
}
