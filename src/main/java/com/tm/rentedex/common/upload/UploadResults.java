/*
 * Groups uploaded items with parallel names and statuses, and counts how many statuses are
 * SUCCESS.
 */
package com.tm.rentedex.common.upload;

import java.util.ArrayList;

public final class UploadResults {
    public final ArrayList items;
    public final String[] names;
    public final UploadStatus[] statuses;

    public UploadResults(ArrayList items, UploadStatus[] statuses, String[] names) {
        this.items = items;
        this.statuses = statuses;
        this.names = names;
    }

    public final int countSuccessful() {
        int successCount = 0;
        // Example: statuses [SUCCESS, other, SUCCESS] give 2, and an empty array gives 0.
        for (UploadStatus status : this.statuses) {
            if (status == UploadStatus.SUCCESS) {
                successCount++;
            }
        }
        return successCount;
    }
}
