/*
 * Holds a page's strokes and moves them through a Parcel as a count followed by each record.
 */
package com.telbelia.faxgo.scrawl;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * The scrawl strokes of one page, oldest first.
 */
public class SketchData implements Parcelable {

    public List<StrokeRecord> strokeRecordList = new ArrayList<>();

    public SketchData() {
    }

    protected SketchData(Parcel in) {
        // Reads the count and then that many records, in the order writeToParcel writes them.
        // StrokeRecord(Parcel) must read exactly what StrokeRecord.writeToParcel writes, or every
        // later record is misread.
        int n = in.readInt();
        for (int i = 0; i < n; i++) strokeRecordList.add(new StrokeRecord(in));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(strokeRecordList.size());
        for (StrokeRecord record : strokeRecordList) record.writeToParcel(dest);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable requires this creator to rebuild a SketchData from a Parcel.
     */
    public static final Creator<SketchData> CREATOR = new Creator<SketchData>() {
        @Override
        public SketchData createFromParcel(Parcel source) {
            return new SketchData(source);
        }

        @Override
        public SketchData[] newArray(int size) {
            return new SketchData[size];
        }
    };
}
