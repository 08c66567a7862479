/*
 * Watches Play Core install-state updates and, when a download has finished, asks the shared
 * InAppUpdateController's update manager to complete the update.
 */
package com.tm.rentedex;

import com.google.android.play.core.install.model.InstallStatus;
import callbacks.IndexedCallback;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;

public final class InstallStateListener implements InstallStateUpdatedListener {

    public final InAppUpdateController owner;

    public InstallStateListener(InAppUpdateController owner) {
        this.owner = owner;
    }

    @Override
    public final void onStateUpdate(InstallState state) {
        // Statuses other than DOWNLOADED are ignored, so progress updates cause no work here.
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            InAppUpdateController owner = this.owner;
            // The flag lives on the controller, so another listener on the same controller also
            // skips the call.
            if (!owner.installRequested) {
                owner.installRequested = true;
                owner.updateManager().completeUpdate().addOnCompleteListener(new IndexedCallback(29, owner));
            }
        }
    }
}
