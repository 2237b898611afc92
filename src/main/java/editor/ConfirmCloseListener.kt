package editor

/** A fragment that hosts ConfirmCloseDialogFragment. */
interface ConfirmCloseListener
