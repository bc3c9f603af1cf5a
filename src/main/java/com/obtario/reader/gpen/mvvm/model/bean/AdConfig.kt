/*
 * Holds integer ad and unlock switches, along with a nested UnlockChapter config, and lets them be
 * passed between Android components as a Parcel. The Parcel constructor reads fields by position
 * in the same order that writeToParcel writes them, with the nested config placed between
 * unlockChapterSwitch and splashAdTime, so any field added, removed or reordered must change both
 * methods together.
 */
package com.obtario.reader.gpen.mvvm.model.bean

import android.os.Parcel
import android.os.Parcelable

data class AdConfig(
        var comicReadBannerAdSwitch: Int = 1,
        var comicReadInformationAdSwitch: Int = 1,
        var splashAdSwitch: Int = 0,
        var unlockChapterSwitch: Int = 0,
        var unlockChapterConfig: UnlockChapter,
        var splashAdTime: Int = 0,
        var nativeSwitchBySearch: Int = 0,
        var nativeSwitchByRead: Int = 0,
        var videoSwitchByUnlock: Int = 0,
        var videoSwitchByWelfare: Int = 0,
        var openScreenSwitchPangle: Int = 0,
        var unlockNum: Int = 0
) : Parcelable {
    /**
     * Reads the nested config with UnlockChapter.CREATOR straight from this parcel at its slot; it
     * has no null marker, so it is always read.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            UnlockChapter.CREATOR.createFromParcel(parcel),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(comicReadBannerAdSwitch)
        parcel.writeInt(comicReadInformationAdSwitch)
        parcel.writeInt(splashAdSwitch)
        parcel.writeInt(unlockChapterSwitch)
        // Writes the nested object inline with no class name or presence flag, which is why the
        // reader calls UnlockChapter.CREATOR at this exact position.
        unlockChapterConfig.writeToParcel(parcel, flags)
        parcel.writeInt(splashAdTime)
        parcel.writeInt(nativeSwitchBySearch)
        parcel.writeInt(nativeSwitchByRead)
        parcel.writeInt(videoSwitchByUnlock)
        parcel.writeInt(videoSwitchByWelfare)
        parcel.writeInt(openScreenSwitchPangle)
        parcel.writeInt(unlockNum)

    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the Android framework finds it as the Parcelable creator when unparceling
     * AdConfig.
     */
    companion object CREATOR : Parcelable.Creator<AdConfig> {
        override fun createFromParcel(parcel: Parcel): AdConfig {
            return AdConfig(parcel)
        }

        override fun newArray(size: Int): Array<AdConfig?> {
            return arrayOfNulls(size)
        }
    }
}
