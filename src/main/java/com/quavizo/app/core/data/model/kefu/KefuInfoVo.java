package com.quavizo.app.core.data.model.kefu;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import lombok.Getter;

/** Customer-service topics, each with its questions and answers. */
@Getter
public class KefuInfoVo {
    private List<DataBean> data;

    @Getter
    public static class DataBean {
        private String title;
        private List<ItemsBean> items;
    }

    /** A question and its answer. */
    @Getter
    public static class ItemsBean implements Parcelable {
        private String title;
        private String content;

        public ItemsBean(String title, String content) {
            this.title = title;
            this.content = content;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeString(content);
        }

        public static final Creator<ItemsBean> CREATOR = new Creator<ItemsBean>() {
            @Override
            public ItemsBean createFromParcel(Parcel in) {
                return new ItemsBean(in.readString(), in.readString());
            }

            @Override
            public ItemsBean[] newArray(int size) {
                return new ItemsBean[size];
            }
        };
    }
}
