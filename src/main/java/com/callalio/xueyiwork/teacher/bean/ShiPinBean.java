/*
 * An online video and its clips, made Parcelable so the data can cross between screens. Each
 * constructor that takes a Parcel must read fields in exactly the order and types its
 * writeToParcel writes them; the outer class and ChildvideoEntity follow the same pattern. The
 * outer class writes its clips with writeTypedList, and its constructor rebuilds them with
 * createTypedArrayList and ChildvideoEntity.CREATOR. Booleans travel as the ints 1 or 0.
 */
package com.callalio.xueyiwork.teacher.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * An online video made of child clips. Parcelable, because the player screen gets the list in a
 * Bundle.
 */
public class ShiPinBean implements Parcelable {
    private int videoId;
    private String videoName;
    /**
     * A stored int; nothing here ties it to the size of childvideo.
     */
    private int count;
    private int whenlong;
    private int gradeId;
    private int subjectId;
    private String videoFile;
    private String videoPath;
    private boolean isTFLocalVideo;
    /**
     * Can be null: writeTypedList writes a null list as a -1 count and createTypedArrayList turns
     * that back into null, so null survives the round trip.
     */
    private List<ChildvideoEntity> childvideo;

    /**
     * No-argument constructor for building the bean through setters.
     */
    public ShiPinBean() {
    }

    /**
     * Reads an int, a string, four ints, two strings, a flag int and the clip list, which is the
     * order writeToParcel writes. A field added in one method but not at the same place in the
     * other makes every later field read wrong.
     */
    protected ShiPinBean(Parcel in) {
        videoId = in.readInt();
        videoName = in.readString();
        count = in.readInt();
        whenlong = in.readInt();
        gradeId = in.readInt();
        subjectId = in.readInt();
        videoFile = in.readString();
        videoPath = in.readString();
        // Any nonzero int reads as true, matching the 1 or 0 that writeToParcel writes.
        isTFLocalVideo = in.readInt() != 0;
        childvideo = in.createTypedArrayList(ChildvideoEntity.CREATOR);
    }

    /**
     * The Parcelable mechanism looks up this public static final field named CREATOR to rebuild
     * objects, so it must keep that exact name.
     */
    public static final Creator<ShiPinBean> CREATOR = new Creator<ShiPinBean>() {
        @Override
        public ShiPinBean createFromParcel(Parcel in) {
            return new ShiPinBean(in);
        }

        @Override
        public ShiPinBean[] newArray(int size) {
            // Returns an array of nulls that the caller fills.
            return new ShiPinBean[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(videoId);
        dest.writeString(videoName);
        dest.writeInt(count);
        dest.writeInt(whenlong);
        dest.writeInt(gradeId);
        dest.writeInt(subjectId);
        dest.writeString(videoFile);
        dest.writeString(videoPath);
        dest.writeInt(isTFLocalVideo ? 1 : 0);
        // Calls each clip's writeToParcel in turn, after writing the list's count.
        dest.writeTypedList(childvideo);
    }

    public int getVideoId() {
        return videoId;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getWhenlong() {
        return whenlong;
    }

    public void setWhenlong(int whenlong) {
        this.whenlong = whenlong;
    }

    public int getGradeId() {
        return gradeId;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public void setVideoFile(String videoFile) {
        this.videoFile = videoFile;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public void setIsTFLocalVideo(boolean isTFLocalVideo) {
        this.isTFLocalVideo = isTFLocalVideo;
    }

    public List<ChildvideoEntity> getChildvideo() {
        return childvideo;
    }

    public void setChildvideo(List<ChildvideoEntity> childvideo) {
        this.childvideo = childvideo;
    }

    /**
     * One clip of the video: its id, length (wl), url, name and local file name.
     */
    public static class ChildvideoEntity implements Parcelable {
        private int id;
        private int wl;
        private String url;
        private String videoChileName;
        private String videoFileName;
        /**
         * False for a new clip; it is carried through the parcel as 1 or 0.
         */
        private boolean isDownloadSuccess;

        public ChildvideoEntity() {
        }

        /**
         * Reads two ints, three strings and a flag int, the same order writeToParcel uses below;
         * both methods must change together.
         */
        protected ChildvideoEntity(Parcel in) {
            id = in.readInt();
            wl = in.readInt();
            url = in.readString();
            videoChileName = in.readString();
            videoFileName = in.readString();
            isDownloadSuccess = in.readInt() != 0;
        }

        /**
         * Found by createTypedArrayList in the outer class's Parcel constructor, so this name and
         * signature must stay.
         */
        public static final Creator<ChildvideoEntity> CREATOR = new Creator<ChildvideoEntity>() {
            @Override
            public ChildvideoEntity createFromParcel(Parcel in) {
                return new ChildvideoEntity(in);
            }

            @Override
            public ChildvideoEntity[] newArray(int size) {
                return new ChildvideoEntity[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes the clip's fields in the same order its Parcel constructor reads them.
            dest.writeInt(id);
            dest.writeInt(wl);
            dest.writeString(url);
            dest.writeString(videoChileName);
            dest.writeString(videoFileName);
            dest.writeInt(isDownloadSuccess ? 1 : 0);
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getWl() {
            return wl;
        }

        public void setWl(int wl) {
            this.wl = wl;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getVideoChileName() {
            return videoChileName;
        }

        public void setVideoChileName(String videoChileName) {
            this.videoChileName = videoChileName;
        }

        public String getVideoFileName() {
            return videoFileName;
        }

        public void setVideoFileName(String videoFileName) {
            this.videoFileName = videoFileName;
        }

        public boolean isDownloadSuccess() {
            return isDownloadSuccess;
        }

        public void setIsDownloadSuccess(boolean isDownloadSuccess) {
            this.isDownloadSuccess = isDownloadSuccess;
        }
    }
}
