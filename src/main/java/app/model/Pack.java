package app.model;

/**
 * One sticker or overlay pack. version and packageId have setters but no getters, so they are read
 * through their public fields.
 */
public class Pack {

	public String name;
	public String version;
	public String id;
	public String packageId;
	public String imageUrl;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPackageId(String packageId) {
		this.packageId = packageId;
	}

	public void setVersion(String version) {
		this.version = version;
	}

}
