package viewer

/** A fragment that hosts the image viewer's ConfirmDeleteDialogFragment. */
interface ConfirmDeleteListener
