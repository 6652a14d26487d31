package net.fenvevo.ytalarm.ui.compose.dialogs

/** Update channel selection. */
enum class UpdateChannelSelection {
    /**
     * Order must match the dialog_update_channel_choice labels.
     */
    STABLE,
    NIGHTLY,
}
