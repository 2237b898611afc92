/*
 * Each fetch builds a fresh lambda object with arguments 2 and null, calls its k with Unit on the
 * current thread, and casts the returned object to the expected type, so a result of another type
 * throws ClassCastException.
 */
package app.announcement

/**
 * The backend fetches, run on the calling thread (callers move to IO first). Each hands on to the
 * written-out task that holds its body.
 */
object TaskDispatcher {
    fun fetchAnnouncement(): AnnouncementPayload =
        AnnouncementSuspendLambda(2, null).k(Unit) as AnnouncementPayload

    fun fetchUpdate(): UpdateResult = CheckUpdateSuspendLambda(2, null).k(Unit) as UpdateResult

    fun fetchSignature(): SignatureInfo =
        FetchSignatureSuspendLambda(2, null).k(Unit) as SignatureInfo
}
