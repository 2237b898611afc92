/*
 * Immutable value holder for the package name, sha256 digest, certificate URL and download URL
 * returned by a signature lookup. equals, hashCode and toString use all four fields.
 */
package app.announcement;

import P1.Intrinsics;

import text.StringBuilderUtils;

/**
 * 签名信息
 */
public final class SignatureInfo {
	public final String packageName;
	public final String sha256;
	public final String certificateUrl;
	public final String downloadUrl;

	public SignatureInfo(String packageName, String sha256, String certificateUrl, String downloadUrl) {
		this.packageName = packageName;
		this.sha256 = sha256;
		this.certificateUrl = certificateUrl;
		this.downloadUrl = downloadUrl;
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj instanceof SignatureInfo) {
			SignatureInfo signatureInfo = (SignatureInfo) obj;
			if (!Intrinsics.c(this.packageName, signatureInfo.packageName)) {
				return false;
			}
			if (!Intrinsics.c(this.sha256, signatureInfo.sha256)) {
				return false;
			}
			if (!Intrinsics.c(this.certificateUrl, signatureInfo.certificateUrl)) {
				return false;
			}
			return Intrinsics.c(this.downloadUrl, signatureInfo.downloadUrl);
		}
		return false;
	}

	@Override
	public final int hashCode() {
		// Starts from packageName's hash times 31, folds in sha256 and then certificateUrl with
		// multiplier 31, and adds downloadUrl's hash last.
		return this.downloadUrl.hashCode() + hashing.HashUtils.combineHash(this.certificateUrl, hashing.HashUtils.combineHash(this.sha256, this.packageName.hashCode() * 31, 31), 31);
	}

	@Override
	public final String toString() {
		// Produces text such as SignatureInfo(packageName=..., sha256=..., certificateUrl=...,
		// downloadUrl=...); the helper adds the closing parenthesis.
		StringBuilder sb = new StringBuilder("SignatureInfo(packageName=");
		sb.append(this.packageName);
		sb.append(", sha256=");
		sb.append(this.sha256);
		sb.append(", certificateUrl=");
		sb.append(this.certificateUrl);
		sb.append(", downloadUrl=");
		return StringBuilderUtils.appendWithSuffix(sb, this.downloadUrl, ')');
	}
}
