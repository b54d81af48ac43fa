/*
 * A Parcelable carrier for a demand or share draft. writeToParcel writes the six strings in a
 * fixed order, then the picture list as a count followed by each path. The Parcel constructor
 * reads them back in exactly that order, so the two methods must change together. Only the path of
 * each ImagePath is written, so the reader rebuilds each entry with setPath alone.
 */
package com.my.remote.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * A demand or share as the user filled it in, handed in a Bundle to the pay / confirm screen.
 * The pictures travel as their paths.
 */
public class ReleaseBean implements Parcelable {

	private String id;
	private String title;
	private String content;
	private String category;
	private String city;
	private String type;
	private ArrayList<ImagePath> arrayList;

	public ReleaseBean() {
	}

	protected ReleaseBean(Parcel in) {
		id = in.readString();
		title = in.readString();
		content = in.readString();
		category = in.readString();
		city = in.readString();
		type = in.readString();
		// -1 marks a list that was never set
		int size = in.readInt();
		// A size of 0 gives an empty list, not null. Example: a null list writes -1 and reads back
		// as null, while two paths write 2, path, path and read back two new ImagePath objects.
		if (size >= 0) {
			arrayList = new ArrayList<ImagePath>();
			for (int i = 0; i < size; i++) {
				ImagePath path = new ImagePath();
				path.setPath(in.readString());
				arrayList.add(path);
			}
		}
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(title);
		dest.writeString(content);
		dest.writeString(category);
		dest.writeString(city);
		dest.writeString(type);
		if (arrayList == null) {
			dest.writeInt(-1);
		} else {
			// The count goes before the paths so the reader knows how many strings to take. It
			// must equal the number of writeString calls that follow, or every later read shifts.
			dest.writeInt(arrayList.size());
			for (ImagePath path : arrayList) {
				dest.writeString(path.getPath());
			}
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<ReleaseBean> CREATOR = new Creator<ReleaseBean>() {
		@Override
		public ReleaseBean createFromParcel(Parcel in) {
			return new ReleaseBean(in);
		}

		@Override
		public ReleaseBean[] newArray(int size) {
			return new ReleaseBean[size];
		}
	};

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public ArrayList<ImagePath> getArrayList() {
		return arrayList;
	}

	public void setArrayList(ArrayList<ImagePath> arrayList) {
		this.arrayList = arrayList;
	}

}
