package editor

/** A fragment that hosts ConfirmReloadDialogFragment. */
interface ConfirmReloadListener
