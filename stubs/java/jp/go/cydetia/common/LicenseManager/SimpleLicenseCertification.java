package jp.go.cydetia.common.LicenseManager;

/**
 * STAND-IN for the library's licence check, which can't be had here. It always refuses:
 * isCertification() answers false. The callers ignore the answer and go on as they are written.
 */
public class SimpleLicenseCertification {
	public static boolean isCertification() {
		return false;
	}
}
