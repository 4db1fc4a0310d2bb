package app.model;

/**
 * One app of the promo list. appUrl has a setter but no getter, so it is read through the
 * public field.
 */
public class PromoApp {


	public String appUrl;
	public String iconUrl;
	public String name;
	public String appId;


	public String getIconUrl() {
		return iconUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public String getName() {
		return name;
	}

	public void setAppUrl(String appUrl) {
		this.appUrl = appUrl;
	}

	public String getAppId() {
		return appId;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}


}
