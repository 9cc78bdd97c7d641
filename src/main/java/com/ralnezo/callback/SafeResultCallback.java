/*
 * Turns the result listener into an optional success hook that does nothing unless overridden.
 */
package com.ralnezo.callback;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralnezo.model.InstallData;
import com.ralnezo.model.InstallError;

public abstract class SafeResultCallback implements ResultListener {

    public void onSuccess(@NonNull InstallData installData) {
    }

    @Override
    public void onResult(@Nullable InstallData installData, @Nullable InstallError installError) {
        // Null data skips onSuccess, and an Exception thrown by onSuccess is swallowed here.
        if (installData == null) return;
        try {
            onSuccess(installData);
        } catch (Exception ignored) {
        }
    }
}
