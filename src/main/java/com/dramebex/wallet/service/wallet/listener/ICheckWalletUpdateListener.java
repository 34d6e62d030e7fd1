/*
 * Callback for a wallet update check, delivering latest-version and forced-update flags, download
 * URI and release note.
 */
package com.dramebex.wallet.service.wallet.listener;

import com.dramebex.wallet.type.IResultListener;

public interface ICheckWalletUpdateListener extends IResultListener{
		public void onComplete(boolean latestVersionStatus, boolean forcedUpdate, String downloadUri, String releaseNote);
}
