package com.quanelio.core.config.version

/**
 * The flag lives in the companion, so it is shared process-wide and resets only when the process
 * restarts.
 */
class ClientVersionService {

    companion object {
        /* Whether the update dialog is currently being shown to the user. */
        var isShowingDialogueVersion: Boolean = false
    }
}
