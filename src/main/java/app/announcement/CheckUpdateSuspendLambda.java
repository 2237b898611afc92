/*
 * Coroutine body that asks a service for update details and turns the JSON reply into an
 * UpdateResult. e creates a fresh instance through g and runs k. k sends the fixed query
 * "action=update&version_code=42" through I6.b_2.b1, requires a "data" object, and then either
 * reports no update or fills the result from data.force and data.latest. Any throwable, checked or
 * not, leaves k unwrapped through rethrow.
 */
package app.announcement;

import me.zhanghai.android.files.announcement.AnnouncementException;

import e4.Function2;

import kotlinx.coroutines.CoroutineScope;

import org.json.JSONObject;

import P1.Intrinsics;

import kotlin.Unit;

import Y3.SuspendLambda;

public final class CheckUpdateSuspendLambda extends SuspendLambda implements Function2 {

	public CheckUpdateSuspendLambda(int arity, kotlin.coroutines.Continuation eVar) {
		super(arity, eVar);
	}

	@Override
	public final Object e(Object obj, Object obj2) {
		return ((CheckUpdateSuspendLambda) g((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).k(Unit.INSTANCE);
	}

	@Override
	public final kotlin.coroutines.Continuation g(Object obj, kotlin.coroutines.Continuation eVar) {
		return new CheckUpdateSuspendLambda(2, eVar);
	}

	@Override
	public final Object k(Object obj) {
		try {
			A9.k_2.R1(obj);
			JSONObject jSONObject = I6.b_2.b1("action=update&version_code=42");
			JSONObject jSONObject2 = jSONObject.optJSONObject("data");
			// A reply without "data" throws AnnouncementException carrying the server's "message",
			// or a fixed fallback text when that key is absent.
			if (jSONObject2 == null) {
				String optString = jSONObject.optString("message", "返回数据为空");
				Intrinsics.h("optString(...)", optString);
				throw new AnnouncementException(optString);
			}
			boolean optBoolean = jSONObject2.optBoolean("has_update", false);
			// When has_update is false or absent, the result has every field empty: false, false,
			// 0, empty strings and size 0. Neither latest nor force is read.
			if (!optBoolean) {
				return new UpdateResult(false, false, 0, "", "", 0L, "");
			}
			JSONObject optJSONObject = jSONObject2.optJSONObject("latest");
			boolean optBoolean2 = jSONObject2.optBoolean("force", false);
			// latest may be missing; each field then falls back to 0 or "", so a reply of
			// {"has_update":true} alone yields hasUpdate true with everything else empty.
			int optInt = optJSONObject != null ? optJSONObject.optInt("version_code", 0) : 0;

			String str = null;
			String optString2 = optJSONObject != null ? optJSONObject.optString("version_name") : null;
			if (optString2 == null) {
				optString2 = "";
			}

			String optString3 = optJSONObject != null ? optJSONObject.optString("url") : null;
			if (optString3 == null) {
				optString3 = "";
			}

			long optLong = optJSONObject != null ? optJSONObject.optLong("size", 0L) : 0L;

			if (optJSONObject != null) {
				str = optJSONObject.optString("changelog");
			}
			String str2 = str == null ? "" : str;
			return new UpdateResult(optBoolean, optBoolean2, optInt, optString2, optString3, optLong, str2);
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	// Rethrows any throwable without declaring checked exceptions
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast to T is erased at run time, so the original throwable is thrown as is; the
		// RuntimeException return type only lets callers write throw rethrow(...) so the compiler
		// sees the method end.
		throw (T) thrown;
	}
}
