/*
 * Holds a wallpaper's number and a sort key. compareTo orders wallpapers by that key, and the
 * Parcelable members copy both fields through a Parcel.
 */
package com.garnolio.bamboowallpapers.Model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One wallpaper: its number on the server, and the random number the list is sorted by
 * when it is reordered.
 */
public class Wallpaper implements Parcelable, Comparable<Wallpaper> {
    public int number;
    public int random_number;

    public Wallpaper() {
    }

    /**
     * Reads the two ints in the order writeToParcel writes them; swapping either side would
     * exchange number and random_number.
     */
    private Wallpaper(Parcel in) {
        number = in.readInt();
        random_number = in.readInt();
    }

    @Override
    public int compareTo(Wallpaper another) {
        // Orders by random_number alone, and unlike subtraction it cannot overflow; equal keys
        // compare as 0.
        return Integer.compare(random_number, another.random_number);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(number);
        dest.writeInt(random_number);
    }

    public static final Parcelable.Creator<Wallpaper> CREATOR = new Parcelable.Creator<Wallpaper>() {
        @Override
        public Wallpaper createFromParcel(Parcel in) {
            return new Wallpaper(in);
        }

        @Override
        public Wallpaper[] newArray(int size) {
            return new Wallpaper[size];
        }
    };
}
