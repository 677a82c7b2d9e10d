package com.callalio.xueyiwork.teacher.bean;

import java.util.List;

/**
 * One top-level group of the online video catalogue: its name and its categories.
 */
public class OnlineVideoMsgBean {
	private String name;
	private List<CategoryEntity> category;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<CategoryEntity> getCategory() {
		return category;
	}

	public void setCategory(List<CategoryEntity> category) {
		this.category = category;
	}

	/**
	 * A category: its id (the video id asked for by GetVideoInfoById) and its name.
	 */
	public static class CategoryEntity {
		private int id;
		private String value;

		public int getId() {
			return id;
		}

		public void setId(int id) {
			this.id = id;
		}

		public String getValue() {
			return value;
		}

		public void setValue(String value) {
			this.value = value;
		}
	}
}
