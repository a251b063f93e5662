/*
 * Describes one grid cell of a seat map, placed by column and row and labelled with a seat number
 * and a status string. It is Parcelable so cells can pass between Android components. The Parcel
 * constructor reads three ints and then a string, which matches the order writeToParcel writes
 * them in.
 */
package co.belrario.play.domesticbus.model;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

/**
 * One cell of a bus seat map; status is a SeatStatus name.
 */
public class BusSeatMapResult implements Parcelable {
    /**
     * Column and row place the cell in the grid, separately from the seat number shown to the
     * user.
     */
    @SerializedName("column")
    private int column;
    @SerializedName("row")
    private int row;
    @SerializedName("number")
    private int number;
    /**
     * Kept as raw text and not checked against any set of values here.
     */
    @SerializedName("status")
    private String status;

    public BusSeatMapResult() {
    }

    protected BusSeatMapResult(Parcel in) {
        column = in.readInt();
        row = in.readInt();
        number = in.readInt();
        status = in.readString();
    }

    public static final Creator<BusSeatMapResult> CREATOR = new Creator<BusSeatMapResult>() {
        @Override
        public BusSeatMapResult createFromParcel(Parcel in) {
            return new BusSeatMapResult(in);
        }

        @Override
        public BusSeatMapResult[] newArray(int size) {
            return new BusSeatMapResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(column);
        dest.writeInt(row);
        dest.writeInt(number);
        dest.writeString(status);
    }

    public int getColumn() {
        return column;
    }

    public void setColumn(int column) {
        this.column = column;
    }

    public int getRow() {
        return row;
    }

    public void setRow(int row) {
        this.row = row;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
