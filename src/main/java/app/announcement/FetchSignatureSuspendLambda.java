/*
 * Coroutine body that fetches signature details. k sends "action=signature" through I6.b_2.b1,
 * requires a "data" object, and copies its package, sha256, certificate_url and download_url
 * strings into a SignatureInfo. Any throwable leaves k unwrapped through rethrow.
 */
package app.announcement;

import me.zhanghai.android.files.announcement.AnnouncementException;

import e4.Function2;

import kotlinx.coroutines.CoroutineScope;

import org.json.JSONObject;

import P1.Intrinsics;

import kotlin.Unit;

import Y3.SuspendLambda;

public final class FetchSignatureSuspendLambda extends SuspendLambda implements Function2 {

	public FetchSignatureSuspendLambda(int arity, kotlin.coroutines.Continuation eVar) {
		super(arity, eVar);
	}

	@Override
	public final Object e(Object obj, Object obj2) {
		return ((FetchSignatureSuspendLambda) g((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).k(Unit.INSTANCE);
	}

	@Override
	public final kotlin.coroutines.Continuation g(Object obj, kotlin.coroutines.Continuation eVar) {
		return new FetchSignatureSuspendLambda(2, eVar);
	}

	@Override
	public final Object k(Object obj) {
		try {
			A9.k_2.R1(obj);
			JSONObject jSONObject = I6.b_2.b1("action=signature");
			JSONObject jSONObject2 = jSONObject.optJSONObject("data");
			// A missing "data" object throws AnnouncementException with the server's "message", or
			// a fixed fallback text.
			if (jSONObject2 == null) {
				String optString = jSONObject.optString("message", "返回数据为空");
				Intrinsics.h("optString(...)", optString);
				throw new AnnouncementException(optString);
			}
			// org.json's optString returns "" for missing keys, so a sparse data object yields
			// empty fields rather than an error. An empty download_url later makes the download
			// button open nothing.
			String optString2 = jSONObject2.optString("package");
			Intrinsics.h("optString(...)", optString2);
			String optString3 = jSONObject2.optString("sha256");
			Intrinsics.h("optString(...)", optString3);
			String optString4 = jSONObject2.optString("certificate_url");
			Intrinsics.h("optString(...)", optString4);
			String optString5 = jSONObject2.optString("download_url");
			Intrinsics.h("optString(...)", optString5);
			return new SignatureInfo(optString2, optString3, optString4, optString5);
		} catch (Throwable thrown) {
			// The original throwable is thrown again as the same object.
			throw rethrow(thrown);
		}
	}

	// Rethrows any throwable without declaring checked exceptions
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The erased generic cast throws the original throwable without wrapping it or declaring
		// it.
		throw (T) thrown;
	}
}
