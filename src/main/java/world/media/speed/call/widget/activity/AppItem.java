/*
 * Plain holder for one app link (name, package name and icon URL), plus two static lists shared by
 * every instance. loadExitLinks builds one AppItem per JSON entry and calls setApps, which makes
 * appsCopy the same list object as the activity's appList. The instance strings start out empty
 * rather than null.
 */
package world.media.speed.call.widget.activity;

import java.util.ArrayList;

public class AppItem {
	public static ArrayList appsCache = new ArrayList();
	public static ArrayList appsCopy = new ArrayList();

	public static ArrayList getAppsCache() {
		return appsCache;
	}

	public static void setAppsCache(ArrayList appscache) {
		appsCache = appscache;
	}

	public static ArrayList getApps() {
		return appsCopy;
	}

	public static void setApps(ArrayList appscopy) {
		appsCopy = appscopy;
	}

	String appName = "";
	String pkgName = "";
	String iconUrl = "";

	/*
	 * Sets the url of the application icon.
	 */
	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}
	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getIconUrl() {
		return iconUrl;
	}
	public void setPkgName(String pkgName) {
		this.pkgName = pkgName;
	}

	public String getAppName() {
		return appName;
	}
	public String getPkgName() {
		return pkgName;
	}
	
}
