/*
 * Holds three strings read from an update description: a version value, an APK download location
 * and the update message text, each with a plain getter and setter.
 */
package main.utils;

public class UpdateInfo {
	private String versions;

	private String apkUrl;
	private String upInfo;//升级信息
	
	public String getVersions() {
		return versions;
	}
	public void setVersions(String versions) {
		this.versions = versions;
	}
	public String getApkUrl() {
		return apkUrl;
	}
	public void setApkUrl(String apkUrl) {
		this.apkUrl = apkUrl;
	}
	public String getUpInfo() {
		return upInfo;
	}
	public void setUpInfo(String upInfo) {
		this.upInfo = upInfo;
	}

}
