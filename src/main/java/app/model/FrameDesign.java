/*
 * Mutable data holder for a frame and its layers, with public fields and setters that store
 * references exactly as given. The frame's size, name and layer list sit on the outer class, each
 * Layer may carry a list of LayerItem entries, and nothing validates or copies, so a caller that
 * changes a list after setLayers or setItems changes this object too.
 */
package app.model;

import java.util.ArrayList;

/**
 * One frame read from a frame JSON: its name, its design width and height, and the list of layers
 * drawn over it. The path and the image size are not filled.
 */
public class FrameDesign {
	
	
	/**
	 * Positioned, styled element of a frame. Int fields start at 0 and reference fields at null
	 * until set; several fields, such as opacity, rotation, mask and zIndex, have setters but no
	 * getters and are read through the public fields.
	 */
	public static class Layer{
		
		public String getColor() {
			return color;
		}
		public void setHeight(int h) {
			this.height=h;
		}
		
		/**
		 * Takes a boxed Boolean, so visible can be null, true or false; unboxing a null value into
		 * a boolean throws NullPointerException.
		 */
		public void setVisible(Boolean v) {
			this.visible = v;
		}
		
		public void setColor(String color) {
			this.color = color;
		}

		public void setItems(ArrayList<Layer.LayerItem> items) {
			this.items = items;
		}

		public int getHeight() {
			return height;
		}

		public void setOpacity(int opacity) {
			this.opacity = opacity;
		}

		public void setLink(String link) {
			this.link = link;
		}

		public String getRole() {
			return role;
		}

		public void setRotation(int rotation) {
			this.rotation = rotation;
		}

		public void setAlignment(String alignment) {
			this.alignment = alignment;
		}

		public String getImage() {
			return image;
		}

		/**
		 * Stacking order value; nothing in this class sorts layers by it.
		 */
		public void setZIndex(int zIndex) {
			this.zIndex = zIndex;
		}

		public void setRole(String role) {
			this.role = role;
		}

		/**
		 * Returns the stored list itself, or null if setItems was never called, so callers must
		 * check before iterating.
		 */
		public ArrayList<Layer.LayerItem> getItems() {
			return items;
		}

		public void setWidth(int width) {
			this.width = width;
		}

		public void setFontFamily(String fontFamily) {
			this.fontFamily = fontFamily;
		}

	
		public String getKind() {
			return kind;
		}

		public void setLeft(int left) {
			this.left = left;
		}

		public void setImage(String image) {
			this.image = image;
		}

		public int getWidth() {
			return width;
		}

		public void setTop(int top) {
			this.top = top;
		}

		public void setStrokeColor(String strokeColor) {
			this.strokeColor = strokeColor;
		}

		public int getLeft() {
			return left;
		}

		public void setFillColor(String fillColor) {
			this.fillColor = fillColor;
		}

		public int getTop() {
			return top;
		}

		public void setKind(String kind) {
			this.kind = kind;
		}

		public void setMask(String mask) {
			this.mask = mask;
		}

		public int left;
		public int top;
		public int opacity;
		public int width;
		public int rotation;
		public int height;
		public String fontFamily;
		public String kind;
		public String role;
		public String alignment;
		public String strokeColor;
		public String mask;
		public String fillColor;
		public Boolean visible;
		public String link;
		public int zIndex;
		public ArrayList<LayerItem> items;
		
		public String image;
		public String color;
		
		/**
		 * One item of a group layer. The int fields default to 0 and the strings to null.
		 */
		public static class LayerItem
		{
			
			public int left;
			public String tag;
			public int top;
			public int width;
			public String type;
			public int height;
			public String image;
			
			public int getHeight() {
				return height;
			}
			public void setHeight(int height) {
				this.height = height;
			}
			public void setImage(String image) {
				this.image = image;
			}
			public String getImage() {
				return image;
			}
			public void setWidth(int width) {
				this.width = width;
			}
			public void setTag(String tag) {
				this.tag = tag;
			}
			public String getTag() {
				return tag;
			}
			public void setLeft(int left) {
				this.left = left;
			}
			public void setType(String type) {
				this.type = type;
			}
			public String getType() {
				return type;
			}
			public void setTop(int top) {
				this.top = top;
			}
			public int getWidth() {
				return width;
			}
			public int getLeft() {
				return left;
			}
			public int getTop() {
				return top;
			}
		}
	}
	

	/**
	 * Path, imageWidth and imageHeight have setters but no getters, so code reads them through the
	 * public fields.
	 */
	public String path;
	public int getWidth() {
		return width;
	}
	public void setWidth(int width) {
		this.width = width;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getName() {
		return name;
	}
	public void setImageWidth(int imageWidth) {
		this.imageWidth = imageWidth;
	}
	/**
	 * Width and height default to 0 when unset, so a ratio computed from them would divide by
	 * zero.
	 */
	public int width;
	public int imageWidth;
	public void setImageHeight(int imageHeight) {
		this.imageHeight = imageHeight;
	}
	public String name;
	public void setPath(String path) {
		this.path = path;
	}
	public void setLayers(ArrayList<Layer> layers) {
		this.layers = layers;
	}
	public int getHeight() {
		return height;
	}
	public void setHeight(int height) {
		this.height = height;
	}
	public ArrayList<Layer> getLayers() {
		return layers;
	}
	public int imageHeight;
	public int height;

	/**
	 * Null until setLayers is called; getLayers returns this same list without copying it.
	 */
	public ArrayList<Layer> layers;
	
	

}
