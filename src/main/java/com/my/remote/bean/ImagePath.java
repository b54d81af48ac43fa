package com.my.remote.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * The file path of one picture picked for a post. Parcelable (and Serializable) so a parcelable
 * bean can carry a list of them to the next screen.
 */
public class ImagePath implements Parcelable, Serializable {
    private String path;

    public ImagePath() {
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.path);
    }

    public static final Parcelable.Creator<ImagePath> CREATOR = new Parcelable.Creator<ImagePath>() {
        public ImagePath createFromParcel(Parcel source) {
            ImagePath imagePath = new ImagePath();
            imagePath.path = source.readString();
            return imagePath;
        }

        public ImagePath[] newArray(int size) {
            return new ImagePath[size];
        }
    };
}
